package com.belneza.videoToAudio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * File and command helpers around the ffmpeg run: LoadJNI takes the command as an argument array
 * and closes its log (vk.log) with a line "ffmpeg return code: N".
 */
public class GeneralUtils {

	static final String RETURN_CODE_MARK = "ffmpeg return code: ";

	public static void deleteFileUtil(String path) {
		new File(path).delete();
	}

	/** The command is built unquoted with one space between words, so each word is one argument. */
	public static String[] utilConvertToComplex(String command) {
		// Two spaces in a row would yield an empty argument, so callers must keep single spaces
		// between words.
		return command.trim().split(" ");
	}

	/** The status the toast shows after a run, from the last return code line of the log. */
	public static String getReturnCodeFromLog(String logPath) {
		String returnCode = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(logPath));
			String line;
			while ((line = reader.readLine()) != null) {
				// Later matches overwrite earlier ones, so a log holding several runs reports the
				// last one.
				if (line.startsWith(RETURN_CODE_MARK)) {
					returnCode = line.substring(RETURN_CODE_MARK.length()).trim();
				}
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable log file ends up here.
			return "Transcoding status: no log found";
		}
		if (returnCode == null) {
			return "Transcoding status: no return code in the log";
		}
		if (returnCode.equals("0")) {
			return "Transcoding status: finished";
		}
		return "Transcoding status: failed (return code " + returnCode + ")";
	}
}
