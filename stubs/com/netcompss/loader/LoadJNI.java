/*
 * Stand-in for the native ffmpeg library's loader, which no registry serves: it hands the command
 * to the machine's own ffmpeg program and writes what it prints to <workFolder>/vk.log, closing the
 * log with a line that holds ffmpeg's return code.
 */
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class LoadJNI {

    public void run(String[] args, String workFolder, Context ctx) throws IOException, InterruptedException {
        File log = new File(workFolder, "vk.log");
        Process process = new ProcessBuilder(args)
                .redirectErrorStream(true)
                .redirectOutput(log)
                .start();
        process.getOutputStream().close();
        int returnCode = process.waitFor();
        try (Writer writer = new FileWriter(log, true)) {
            writer.write("\nffmpeg return code: " + returnCode + "\n");
        }
    }
}
