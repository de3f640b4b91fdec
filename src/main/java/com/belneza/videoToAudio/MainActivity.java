/*
 * Lets the user pick or open a video, preview it, choose a start and end second on a range bar,
 * and extract that span's audio to mp3 or wav with ffmpeg through LoadJNI. onCreate wires every
 * widget; a picker result or an ACTION_VIEW intent sets filePath and calls PlayAsVideo, whose
 * prepared listener sizes the range bar to the clip length in seconds. Spinner changes rebuild
 * outputFilePath in the media folder from the input name and the chosen options. Convert opens a
 * non-cancelable progress dialog and starts a worker thread that copies the input to the temp
 * folder, builds the ffmpeg command from the range bar and spinners, runs it, and posts the result
 * back to the UI thread. A popup lists the files in the media folder and offers open, share,
 * ringtone, rename and delete actions on them.
 */
package com.belneza.videoToAudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.edmodo.rangebar.RangeBar;
import com.edmodo.rangebar.RangeBar.OnRangeBarChangeListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class MainActivity extends Activity{
	
	AlertDialog sure;
	AlertDialog progressD;
	PlusOneButton mPlusOneButton;
	ImageView rateApp;
	ImageView playOrPause;
	ImageView moreOptions;
	ImageView popupDown;
	ImageView cancelEncoding;
	LinearLayout completedButtons;
	LinearLayout rateLayout;
	AlertDialog alertDD;
	TextView inputPath;
	TextView outputPath;
	RangeBar rangeBar;
	TextView startTime;
	TextView endTime;
	TextView currentTime;
	TextView convertedErrorText;
	TextView convertingText;
	TextView convertingMessage;
	TextView listSaved;
	ListView convertedList;
	Button convert;
	/**
	 * Worker thread for the current conversion, started by runTranscoding.
	 */
	Thread th;
	/**
	 * Preview clock thread started in onCreate and interrupted in onDestroy.
	 */
	Thread ticker;
	/**
	 * File names shown in the converted list, refilled by getSD. List positions index this array
	 * directly, so it must match the adapter currently on convertedList.
	 */
	String[] names;
	ProgressBar pBar;
	LinearLayout outputView;
	LinearLayout mediaController;
	TextView noPreview;
	VideoView videoView;
	Spinner selectBitrate;
	Spinner selectFormat;
	Spinner selectChannel;
	ScrollView scrollView;
	InputMethodManager imm;
	/**
	 * Root of the app's folders on external storage. runTranscodingUsingLoader creates it and its
	 * log, media and temp subfolders before each conversion.
	 */
	final String appFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cblv2m";
	final String workFolder = appFolder + "/log";
	final String mediaFolder = appFolder + "/media";
	final String tempFolder = appFolder + "/temp";
	/**
	 * Deleted before each run and read afterwards by GeneralUtils.getReturnCodeFromLog to produce
	 * the status toast.
	 */
	final String vkLogPath = workFolder + "/vk.log";
	int _prevProgress = 0;
	/**
	 * Path or URI string of the selected input, or empty when nothing is selected. It feeds both
	 * the copy step and the output file name.
	 */
	String filePath = "";
	/**
	 * Destination built by updateUIVideoSelected and updateOutputFilePath. Conversion, share, play
	 * and cancel all act on whatever value it holds at that moment.
	 */
	String outputFilePath = "";
	/**
	 * Spinner labels. Conversion strips " kbps" to build -ab, and the output name uses the text
	 * before the first space, such as "128" or "Original".
	 */
	String bitrateArray[] = {"Original", "32 kbps", "48 kbps", "64 kbps", "96 kbps", "128 kbps", "160 kbps", "192 kbps", "256 kbps", "320 kbps"};
	/**
	 * Used as both the ffmpeg -f value and the output file extension.
	 */
	String formatArray[] = {"mp3", "wav"};
	/**
	 * Position 0 maps to -ac 1 and any other position to -ac 2; the label text itself goes into
	 * the output name.
	 */
	String channelArray[] = {"Mono", "Stereo"};
	boolean conv = true;
	String cmd = "ffmpeg.exe -i song.wav -c:a pcm_s16le -af \"bandreject=f=900:width_type=h:w=600\" out.wav -y";
	/**
	 * Created anew for each conversion on the worker thread.
	 */
	LoadJNI vk; 
	String URL = "https://market.android.com/details?id=com.belneza.videoToAudio";
	
	@Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the ticker's sleep throw InterruptedException, and its catch returns,
        // ending the otherwise endless loop.
        ticker.interrupt();
        super.onDestroy();
    }
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Load the banner ad
	    AdView adView = (AdView)findViewById(R.id.adView);
	    // Request an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		// The second argument is the request code for the +1 activity. onActivityResult ignores
		// code 5, so returning from it does not reset the selected video.
		mPlusOneButton.initialize(URL, 5);
		rateApp = (ImageView) findViewById(R.id.rate_app);
		rateApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rateApp();
			}
		});
        
        // Used later to hide the keyboard when the rename dialog closes.
        imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);
        playOrPause = (ImageView)findViewById(R.id.play_pause);
        playOrPause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resuming seeks to the left thumb first, so play restarts from the span start
				// rather than from where it paused. Range bar indices are seconds, hence the
				// multiplication by 1000 to get milliseconds.
				if(videoView.isPlaying()){
					videoView.pause();
					playOrPause.setImageResource(R.drawable.play_pressable);
				}
				else{
					videoView.seekTo(rangeBar.getLeftIndex()*1000);
					videoView.start();
					playOrPause.setImageResource(R.drawable.pause_pressable);
				}
			}
		});
        startTime = (TextView)findViewById(R.id.start_time);
        endTime = (TextView)findViewById(R.id.end_time);
        currentTime = (TextView)findViewById(R.id.current_time);
        
        rangeBar = (RangeBar)findViewById(R.id.rangebar);
        rangeBar.setOnRangeBarChangeListener(new OnRangeBarChangeListener() {  
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, int currThumb) {
            	// Indices outside 0 to tickCount-1 are pulled back to the nearest end instead of
            	// being applied.
            	if(leftThumbIndex<0){
            		rangeBar.setThumbIndices(0, rightThumbIndex);
            	}
            	else if(rightThumbIndex>rangeBar.getTickCount()-1){
            		rangeBar.setThumbIndices(leftThumbIndex, rangeBar.getTickCount()-1);
            	}
            	else{
            		// Each valid move pauses the preview and seeks to the thumb that moved, so the
            		// frame at the new boundary is shown; for example, a right thumb at 75 seeks
            		// to 75000 ms.
            		videoView.pause();
					playOrPause.setImageResource(R.drawable.play_pressable);
            		if (currThumb == 0){//If currThumb was 0(first thumb) and index changed then put videoView to left thumb index
                        videoView.seekTo(leftThumbIndex*1000);
                    }
                    else{//If currThumb was 1(second thumb) and index  changed then put videoView to right thumb index
                        videoView.seekTo(rightThumbIndex*1000);
                    }
                    // formatIntoHHMMSS turns the index in seconds into a clock, so 75 shows as
                    // 00:01:15.
                    startTime.setText("START TIME: "+formatIntoHHMMSS(leftThumbIndex));
                    endTime.setText("END TIME: "+formatIntoHHMMSS(rightThumbIndex));
            	}
            }  
        });

        popupDown = (ImageView)findViewById(R.id.popup_down);
        listSaved = (TextView)findViewById(R.id.converted_files);
        listSaved.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listSaved.setTextColor(getResources().getColor(R.color.orange));
				popupDown.setVisibility(View.VISIBLE);
				// The popup's top is the options icon height plus the status bar height, and
				// showCustomPopupWindow makes it fill the window below that point.
				showCustomPopupWindow(0, moreOptions.getHeight() + getStatusBarHeight());
			}
		});

        moreOptions = (ImageView)findViewById(R.id.more_options);
        moreOptions.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") public void onClick(View v) {
				// PopupMenu is only available from Honeycomb on. Older devices get the same choice
				// as a list inside a dialog, kept in alertDD so Cancel can dismiss it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		            PopupMenu mypopupmenu = new PopupMenu(MainActivity.this,v);
		            mypopupmenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							boolean eventconsumed = false;
		                    switch (item.getItemId()) {
		                    case R.id.edit:
								try {
									// The market: URI needs a store app to handle it; when none
									// does, ActivityNotFoundException falls back to the web page.
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belneza.spacecannon")));
								} catch (ActivityNotFoundException anfe) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belneza.spacecannon")));
								}
								eventconsumed = true;
		                        break;
		                    }
							return eventconsumed;
						}
					});
		            MenuInflater menuInflater = mypopupmenu.getMenuInflater();
		            menuInflater.inflate(R.menu.likepopup, mypopupmenu.getMenu()); 
		            mypopupmenu.show();
				}
				else{
					LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
					View v2 = inflater.inflate(R.layout.like_layout, null);
					ListView optionList = (ListView)v2.findViewById(R.id.option);
					ArrayAdapter<String> adp=new ArrayAdapter<String>(MainActivity.this,android.R.layout.select_dialog_item);
					adp.add("Space shooter game");
					adp.add("Cancel");
					optionList.setAdapter(adp);
			    			
					optionList.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							if(position == 0){
					            try {
					            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belneza.spacecannon")));
								} catch (ActivityNotFoundException anfe) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belneza.spacecannon")));
								}
					        }
							if(position == 1){
								alertDD.dismiss();
							}
						}
					});
					
					AlertDialog.Builder alertD = new AlertDialog.Builder(MainActivity.this);
					alertD.setView(v2);
					alertD.setCancelable(true);
					alertDD = alertD.create();
					alertDD.show();
				}
			}
		});
        
        selectBitrate = (Spinner)findViewById(R.id.select_bitrate);
        selectFormat = (Spinner)findViewById(R.id.select_format);
        selectChannel = (Spinner)findViewById(R.id.select_channel);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_background, bitrateArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        selectBitrate.setAdapter(adapter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_background, formatArray);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown);
        selectFormat.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_background, channelArray);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown);
        selectChannel.setAdapter(adapter2);
        
        // Each spinner change rebuilds the output path, so the shown name tracks the current
        // bitrate, channel and format. With no file selected, filePath is empty and the name part
        // is empty too, giving a file such as _Original_Mono.mp3.
        selectBitrate.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				updateOutputFilePath();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
        });
        selectFormat.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				updateOutputFilePath();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
        });
        selectChannel.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				updateOutputFilePath();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
        });
        
        outputView = (LinearLayout)findViewById(R.id.output_area);
        inputPath = (TextView)findViewById(R.id.input_path);
        outputPath = (TextView)findViewById(R.id.output_path);
        
        videoView = (VideoView)findViewById(R.id.preview);
        // Ticks once a second until the activity is destroyed. It updates the clock label and pauses
        // the preview once it reaches the right thumb, so preview stays within the selected span.
        // UI access is posted to the main thread.
        ticker = new Thread(new Runnable() {

			public void run() {
				while(true){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					runOnUiThread(new Runnable() {
						public void run() {
							// getCurrentPosition is in milliseconds and is cut to whole seconds to
							// compare with the right thumb index. With a right index of 75, 74999
							// ms counts as second 74 and keeps playing, while 75000 ms pauses. The
							// check runs once per tick, so playback can run up to a second past
							// the boundary.
							currentTime.setText(formatIntoHHMMSS(videoView.getCurrentPosition()/1000));
							if(videoView.getCurrentPosition()/1000 >= rangeBar.getRightIndex()){
								videoView.pause();
								playOrPause.setImageResource(R.drawable.play_pressable);
							}
						}
					});
					
				}
			}
        	
        });
        ticker.start();        
        
        // Toggles the control bar on each touch. Returning false leaves the event unconsumed, so
        // it still reaches the view's normal handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent m) {
				if(mediaController.getVisibility() == View.VISIBLE){
					mediaController.setVisibility(View.GONE);
				}
				else{
					mediaController.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
        
        videoView.getCurrentPosition();
        noPreview = (TextView)findViewById(R.id.no_preview);
        
        convert = (Button)findViewById(R.id.convert);
        convert.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		videoView.pause();
				playOrPause.setImageResource(R.drawable.play_pressable);
				// Equal thumbs mean a zero-length span, which would also give the progress bar a
				// max of 0, so conversion is refused with a toast.
				if(rangeBar.getRightIndex() - rangeBar.getLeftIndex() == 0){
					Toast.makeText(MainActivity.this, "Start and end time are same", Toast.LENGTH_LONG).show();
                }
				else{
					runTranscoding();
				}
			}
		});
        // Assigned after the touch listener that reads it; this works because the listener only
        // reads the field when a touch arrives.
        mediaController = (LinearLayout)findViewById(R.id.media_controller);
        Button selectVideo = (Button)findViewById(R.id.select_video);
        selectVideo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 if (Build.VERSION.SDK_INT >= 3.0) {
			            try {
			            	// Request code 1 reaches onActivityResult's branch that keeps
			            	// data.getData() as the path string.
			            	startActivityForResult(new Intent(MainActivity.this, PickVideoActivity.class), 1);
			            } catch (Exception e) {
			            	startActivityForResult(new Intent(MainActivity.this, PickVideoActivity.class), 1);
						}
					} else {
						startActivityForResult(new Intent(MainActivity.this, PickVideoActivity.class), 1);
					}
			};
		});
	}
        
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a file opened from another app through ACTION_VIEW is loaded
		// again each time the activity comes back, until the picker's result replaces it.
		if (getIntent()!=null) {
			handleIntent(getIntent());
		}
		 mPlusOneButton.initialize(URL, 5);
	}
	
	private void handleIntent(Intent intent) {
	    String action = intent.getAction();
	    
	    if (action != null && Intent.ACTION_VIEW.equals(action)) {

	        Uri data = intent.getData();

	        filePath = Uri.decode(data.toString().replace("file://", ""));
	        PlayAsVideo(data);
	        
	    }

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 are ignored. Any other result ends onResume's reload of a
        // file opened through ACTION_VIEW, and a cancelled or failed one clears both paths and
        // resets the screen.
        if(requestCode==5){
    	}
    	else{setIntent(null);
    	if (resultCode != Activity.RESULT_OK) {
    		filePath = "";
    		outputFilePath = "";
            updateUINoVideoSelected();
        }
        else{
        	// We know that the returned intent is from our video picker,
            // so let's grab the result and do work on it!
        	if(requestCode == 0){
        		filePath = getRealPathFromURI(MainActivity.this, data.getData());
        	}
    		else{
        		filePath = data.getData().toString();
        	}
    		Log.e("Buggwa", filePath);
        	// The player is given a URI parsed from filePath, so it receives whichever form was
        	// stored above.
        	PlayAsVideo(Uri.parse(filePath));
        }    	
    	}
	}
	
	/**
	 * The UI is switched first, which rebuilds outputFilePath from the new filePath. The range bar
	 * is sized only later, when the player reports that it is prepared, and playback starts at
	 * that point.
	 */
	public void PlayAsVideo(Uri v){
		updateUIVideoSelected();
		videoView.setVideoURI(v);
		videoView.requestFocus();
    	videoView.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				try{
					// Gives one tick per whole second plus one, so both second 0 and the last
					// second are valid indices. For example, a 75400 ms clip gives 75 + 1 = 76
					// ticks, indexed 0 to 75.
					rangeBar.setTickCount(mp.getDuration()/1000 + 1);
					rangeBar.moveLeftThumb(0f);
					rangeBar.moveRightThumb(mp.getDuration()/1000 + 1);
					rangeBar.setVisibility(View.VISIBLE);
					startTime.setVisibility(View.VISIBLE);
					endTime.setVisibility(View.VISIBLE);
				}
				catch (Exception e) {
					Toast.makeText(getBaseContext(), "Can't set max and min position for this video!", Toast.LENGTH_SHORT).show();
					rangeBar.setVisibility(View.GONE);
					startTime.setVisibility(View.GONE);
					endTime.setVisibility(View.GONE);
				}
				finally{
					videoView.start();
					playOrPause.setImageResource(R.drawable.pause_pressable);
				}
			}
		});
	}
	
	/**
	 * Queries the DATA column for the URI and returns the first row's value. The cursor is closed
	 * in finally even when the lookup throws. A null cursor or an empty result surfaces to the
	 * caller as an exception instead of a null return.
	 */
	public String getRealPathFromURI(Context context,Uri contentUri) {
	      Cursor cursor = null;
	      try { 
	           String[] proj = { MediaStore.Images.Media.DATA };
	           cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
	           int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	           cursor.moveToFirst();
	           return cursor.getString(column_index);
	      } finally {
	           if (cursor != null) {
	                cursor.close();
	           }
	      }
	 }
	
	/**
	 * Builds the progress dialog, then starts two threads: the worker running
	 * runTranscodingUsingLoader and a progress updater.
	 */
	public void runTranscoding(){
		
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_convert, null);
		cancelEncoding = (ImageView)v.findViewById(R.id.cancel_encoding);
		cancelEncoding.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Confirming removes the partial output file and then ends the whole process with
				// System.exit, which also ends the worker thread mid-conversion.
				AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this)
	            	        .setTitle("Cancel Conversion")
	            	        .setMessage("Are you sure you want to cancel the process? The app will be closed, so don't panic.You may restart it anytime :)")
	            	        .setPositiveButton("Yes, cancel it!", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try{
								new File(outputFilePath).delete();
							}
							catch(Exception e){
								e.printStackTrace();
							}
							Toast.makeText(getBaseContext(), "Cancelled", Toast.LENGTH_SHORT).show();
							progressD.dismiss();
							System.exit(0);
						}
					}).setNegativeButton("No, don't cancel!", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sure.dismiss();
						}
					});
	            	sure=ab.create();
	            	ab.show();
			}
		});
		convertingText = (TextView)v.findViewById(R.id.converting_text);
		convertingMessage = (TextView)v.findViewById(R.id.converting_message);
		completedButtons = (LinearLayout)v.findViewById(R.id.completed_layout);
		rateLayout = (LinearLayout)v.findViewById(R.id.element_rate_layout);
		pBar = (ProgressBar)v.findViewById(R.id.progress_bar);
		pBar.setProgress(0);
		// Progress is time-based: the max is the span length in seconds and the updater adds one
		// step per second, without reference to ffmpeg's actual progress. For example, thumbs at
		// 10 and 70 give 60 steps over about a minute.
		pBar.setMax(rangeBar.getRightIndex() - rangeBar.getLeftIndex());
		ImageView closeDialog = (ImageView)v.findViewById(R.id.close_completed);
		
		ImageView rateDialog = (ImageView) v.findViewById(R.id.dialog_rate);
		rateDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rateApp();
			}
		});
		ImageView shareCompleted = (ImageView)v.findViewById(R.id.share_completed);
		ImageView playCompleted = (ImageView)v.findViewById(R.id.play_completed);
		closeDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressD.dismiss();
			}
		});
		shareCompleted.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent shareCompleted = new Intent(Intent.ACTION_SEND);
				shareCompleted.setType("*/*");
				shareCompleted.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+outputFilePath));
				shareCompleted.putExtra(Intent.EXTRA_TEXT, "via https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
				startActivity(shareCompleted);
			}
		});
		playCompleted.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri fileUri = Uri.parse("file://"+outputFilePath);
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				// The text after the last dot selects the MIME type, so clip_128_Stereo.mp3 gives
				// mp3 and MimeTypeMap maps that to audio/mpeg.
				String[] arr = outputFilePath.split("\\.");
				MimeTypeMap myMime = MimeTypeMap.getSingleton();
				String mimeType = myMime.getMimeTypeFromExtension(arr[arr.length - 1]);
				intent.setDataAndType(fileUri, mimeType);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		AlertDialog.Builder alertD = new AlertDialog.Builder(this);
		alertD.setView(v);
		// Not cancelable, so back or an outside touch cannot hide it while the worker runs; only
		// the dialog's own buttons dismiss it.
		alertD.setCancelable(false);
		progressD = alertD.create();
		progressD.show();
		
				th = new Thread () {
					public void run () {
						Log.d(Prefs.TAG, "Worker started");
						try {
							// Exceptions from the worker are dropped here.
							// runTranscodingUsingLoader reports the copy failure and the final
							// status itself through toasts.
							runTranscodingUsingLoader();
						} catch (Exception e) {}
					}
				};
				th.start();
				
				//start progress update thread
				new Thread() {
					public void run() {
						Log.d(Prefs.TAG, "Pregress update started");
						try {
							while (true) {
								sleep(1000); // one second
								// Stops once progress reaches the max, even if the conversion is
								// still running or already done.
								if (pBar.getProgress() >= pBar.getMax()) {
									// exit
									break;
								}
								pBar.setProgress(pBar.getProgress()+1);
							}
							Log.i(Prefs.TAG, "==== progress is 100, exiting Progress update thread");
						} catch (Exception e) {
							Log.e("threadmessage",e.getMessage());
						}
					}
				}.start();
	}
	
	
	/**
	 * Runs on the worker thread. A partial wake lock keeps the CPU running through the copy and
	 * the ffmpeg run with the screen off. It is released on the copy-failure path and in the
	 * finally after the run.
	 */
	private void runTranscodingUsingLoader() {
		Log.i(Prefs.TAG, "runTranscodingUsingLoader started...");
		
		// Removing the old log first means the return code read after the run comes from this
		// run's log.
		GeneralUtils.deleteFileUtil(vkLogPath);
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		Log.d(Prefs.TAG, "Acquire wake lock");
		wl.acquire(); 
		
		File afile = null;
		
		//Create folders
		afile = new File(appFolder);
		// mkdir creates only one level, so the app folder has to exist before its three subfolders
		// are made.
		afile.mkdir();
		
		afile = new File(workFolder);
		afile.mkdir();
		
		afile = new File(mediaFolder);
		afile.mkdir();
		
		afile = new File(tempFolder);
		afile.mkdir();
		
		//Checking whether outputFile already exists or not?
		if(new File(outputFilePath).exists()){
			new File(outputFilePath).delete();
		}
		
		// Deleting any previously generated temporary file
		if(new File(tempFolder+"/tmp").exists()){
			new File(tempFolder+"/tmp").delete();
		}
		
		//If any file already exists on the location where we have to create the output file then we will delete that
		if(new File(outputFilePath).exists()){
			new File(outputFilePath).delete();
		}
		
		//Copy the selected file to temp folder for the ease of conversion
		try{
			// Inputs whose canonical path lies inside the app's private data directory are
			// refused. The refusal takes the same failure path as a failed copy.
			if(isInAppDataDir(filePath)){
				throw new IOException("Input file is not accessible");
			}
			// Later steps read only this copy at tempFolder/tmp, never the original file.
			copy(filePath, tempFolder+"/tmp");
		}
		catch(Exception e){
			// Releases the lock, closes the dialog on the UI thread and returns, so no command is
			// built or run after a failed copy.
			if (wl.isHeld()) {
				wl.release();
			}
			runOnUiThread(new Runnable() {
				public void run() {
					progressD.dismiss();
					Toast.makeText(getBaseContext(), "Something wrong happened!",  Toast.LENGTH_LONG).show();
				}
			});
			e.printStackTrace();
			return;
		}
		
		// -vn drops the video stream so only audio is encoded.
		String commandStr = "ffmpeg" + " -i "+tempFolder+"/tmp -vn";
		// The full range, with the left thumb at 0 and the right at the last tick, adds no
		// trimming. Otherwise -ss is the start and -t the duration, so thumbs at 10 and 70 add -ss
		// 00:00:10 -t 00:01:00.
		if(rangeBar.getLeftIndex() == 0 && rangeBar.getRightIndex() == rangeBar.getTickCount()-1){
			
		}
		else{
			commandStr += " -ss " + formatIntoHHMMSS(rangeBar.getLeftIndex()) + " -t " + formatIntoHHMMSS(rangeBar.getRightIndex()-rangeBar.getLeftIndex());
		}
		
		if(selectBitrate.getSelectedItem().toString().equals("Original")){
		}
		else{
			// "128 kbps" becomes "-ab 128k". "Original" adds no -ab, so ffmpeg picks the bitrate.
			String tmp = selectBitrate.getSelectedItem().toString().replace(" kbps", "");
			commandStr += " -ab " + tmp + "k";
		}
		
		if(selectChannel.getSelectedItemPosition() == 0){
			commandStr += " -ac 1";
		}
		else{
			commandStr += " -ac 2";
		}	

		// The output path comes last, after all options. A full example is ffmpeg -i <temp>/tmp
		// -vn -ss 00:00:10 -t 00:01:00 -ab 128k -ac 2 -f mp3 <output>.
		commandStr += " -f " + selectFormat.getSelectedItem().toString() + " " + outputFilePath;

		
		vk = new LoadJNI();
		try {
			// Receives the command as split by GeneralUtils.utilConvertToComplex, and workFolder,
			// the folder that holds vkLogPath. Any Throwable is logged, and the code still goes on
			// to read the status.
			vk.run(GeneralUtils.utilConvertToComplex(commandStr), workFolder, getApplicationContext());
		} catch (Throwable e) {
			Log.e(Prefs.TAG, "vk run exeption.", e);
		} finally {
			if (wl.isHeld()) {
				wl.release();
			} else {
				Log.i(Prefs.TAG, "Wake lock is already released, doing nothing");
			}
		}
		Log.i(Prefs.TAG, "runTranscodingUsingLoader finished");
		
		// Read here on the worker thread, before the UI runnable deletes workFolder with the log
		// in it; reversing these steps would leave no log to read.
		final String status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
		runOnUiThread(new Runnable() {
			public void run() {
				try{
					deleteDirectory(new File(workFolder));
					// Switches the dialog from the progress view to the completed view with play,
					// share and rate buttons.
					pBar.setVisibility(View.GONE);
					cancelEncoding.setVisibility(View.GONE);
					convertingMessage.setVisibility(View.GONE);
					completedButtons.setVisibility(View.VISIBLE);
					rateLayout.setVisibility(View.VISIBLE);
					convertingText.setText("Completed");
					// Deleting the temp file again
					if(new File(tempFolder+"/tmp").exists()){
						new File(tempFolder+"/tmp").delete();
					}
					// Registers the new file with the media scanner so other apps can find it; the
					// completion callback does nothing.
					MediaScannerConnection.scanFile(MainActivity.this,
			                new String[] { outputFilePath }, null,
			                new MediaScannerConnection.OnScanCompletedListener() {
			                    public void onScanCompleted(String path, Uri uri) {
			                        
			                    }
			        });
				}
				catch(Exception e){
					e.printStackTrace();
				}
				// Outside the try, so the status toast appears even when the UI updates above
				// throw.
				Toast.makeText(MainActivity.this, status, Toast.LENGTH_LONG).show();
			}
		});
		
	}
    
	/**
	 * Deletes files and subfolders depth-first, because File.delete removes a directory only when
	 * it is empty. A path that does not exist is left alone.
	 */
	public void deleteDirectory(File path) {
        if( path.exists() ) {
          if( path.isDirectory() ) {
            File[] files = path.listFiles();
            for(int i=0; i<files.length; i++) {
               if(files[i].isDirectory()) {
              	 deleteDirectory(files[i]);
               }
               else {
                 files[i].delete();
               }
            }
          }
          path.delete();
        }
      }
	
	/**
	 * Returns the screen to the empty state after a cancelled or failed pick. The range bar is
	 * left as it was.
	 */
	public void updateUINoVideoSelected(){
		startTime.setVisibility(View.GONE);
		endTime.setVisibility(View.GONE);
		mediaController.setVisibility(View.GONE);
		outputView.setVisibility(View.GONE);
		currentTime.setText("");
		videoView.setVisibility(View.GONE);
		noPreview.setVisibility(View.VISIBLE);
		inputPath.setText("No file selected");
	}
	
	public void updateUIVideoSelected(){
		currentTime.setText("00:00:00");
		startTime.setVisibility(View.VISIBLE);
		endTime.setVisibility(View.VISIBLE);
		mediaController.setVisibility(View.VISIBLE);
		inputPath.setText(filePath);
		// Runs of non-alphanumeric characters become one underscore, and only the first word of
		// the bitrate label is used. For example, /sdcard/My Clip.mp4 with 128 kbps, Stereo and
		// mp3 gives media/My_Clip_mp4_128_Stereo.mp3.
		String tmp = new File(filePath).getName().replaceAll("[^a-zA-Z0-9]+","_");
		outputFilePath = mediaFolder +"/"+ tmp +"_"+ selectBitrate.getSelectedItem().toString().split(" ")[0] +"_"+ selectChannel.getSelectedItem().toString() +"."+ selectFormat.getSelectedItem().toString();
		outputPath.setText(outputFilePath);
		outputView.setVisibility(View.VISIBLE);
		videoView.setVisibility(View.VISIBLE);
		noPreview.setVisibility(View.GONE);
		// Scrolls to the bottom after the layout change.
		sendScrollToBottom();
	}
	
	/**
	 * Uses the same naming rule as updateUIVideoSelected; the two must produce the same name, or
	 * the shown path would change after a spinner change.
	 */
	public void updateOutputFilePath(){
		String tmp = new File(filePath).getName().replaceAll("[^a-zA-Z0-9]+","_");
		outputFilePath = mediaFolder +"/"+ tmp +"_"+ selectBitrate.getSelectedItem().toString().split(" ")[0] +"_"+ selectChannel.getSelectedItem().toString() +"."+ selectFormat.getSelectedItem().toString();
		outputPath.setText(outputFilePath);
	}
	
	private void sendScrollToBottom(){
		// Created on the calling UI thread, so the scroll posted from the background thread runs
		// back on the UI thread after the 100 ms wait.
		final Handler handler  = new Handler();
		new Thread(new Runnable() {
	        public void run() {

	            try {
	                Thread.sleep(100); // give the layout time to update before scrolling
	            } catch (InterruptedException e) {
	            }

	            handler.post(new Runnable() {
	              public void run() {
	            	  scrollView.fullScroll(View.FOCUS_DOWN);
	              }
	            });
	        }
	    }).start();
	}
	
	/**
	 * Same store-then-web fallback as the menu, for this app's own package.
	 */
	public void rateApp(){
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}
	
	/**
	 * Fills the window below y with the list of files in mediaFolder, oldest first. names is
	 * reloaded by getSD each time the popup opens and after a delete, and all item handlers index
	 * into it.
	 */
	public void showCustomPopupWindow(int x, int y){
		LayoutInflater inflater = (LayoutInflater)
			    getSystemService(LAYOUT_INFLATER_SERVICE);
			 View layout = inflater.inflate(R.layout.custom_popup,null);
			    		    			    
		      PopupWindow changeStatusPopUp =
		        new PopupWindow(MainActivity.this);
		      changeStatusPopUp.setContentView(layout); 
		      changeStatusPopUp.setWidth(LayoutParams.MATCH_PARENT);
		      // Height is the full window height minus the offset, so the popup reaches the bottom
		      // edge.
		      changeStatusPopUp.setHeight(getWindow().getDecorView().getHeight() - y);
		      changeStatusPopUp.setFocusable(true);
		      // A background drawable is set so that, together with focusable, touches outside the
		      // popup and back dismiss it.
		      changeStatusPopUp.setBackgroundDrawable(new BitmapDrawable());
		      changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, x, y);
		      
		      // Restores the label colour and hides the arrow that the click handler showed.
		      changeStatusPopUp.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						popupDown.setVisibility(View.GONE);
						listSaved.setTextColor(getResources().getColor(R.color.text_color));
					}
				});
		      
		    convertedList = (ListView)layout.findViewById(R.id.custom_popup_list);
		    TextView textView = new TextView(this);
		    textView.setTextColor(getResources().getColor(R.color.text_color));
		    textView.setGravity(Gravity.CENTER);
		    textView.setText("Long press for more options!");
		    textView.setPadding(0, 15, 0, 15);
		    // The footer adds one row after the files that can't be selected; positions below
		    // names.length map to the files.
		    convertedList.addFooterView(textView, null, false);
		    convertedList.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes names directly, because the adapter is built from the
					// same array and the footer row cannot be clicked.
					Uri fileUri = Uri.parse("file://"+mediaFolder +"/" + names[position]);
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					String[] arr = names[position].split("\\.");
					MimeTypeMap myMime = MimeTypeMap.getSingleton();
					String mimeType = myMime.getMimeTypeFromExtension(arr[arr.length-1]);
					intent.setDataAndType(fileUri, mimeType);
					try {
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
          		}
			});
			    
			convertedList.setOnItemLongClickListener(new OnItemLongClickListener() {

				// Opens an options dialog for the pressed file. alertDD always holds whichever
				// dialog is currently open, so each action can dismiss it. Returning true consumes
				// the long press so no normal click follows.
				public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
					LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
			       View v = inflater.inflate(R.layout.saved_options, null);
			       TextView share = (TextView)v.findViewById(R.id.share);
			    					        
			        share.setOnClickListener(new View.OnClickListener() {
			        	public void onClick(View v) {
			        	    Intent share = new Intent(Intent.ACTION_SEND);
			        	    share.setType("*/*");
							share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+mediaFolder+"/"+names[position]));
							share.putExtra(Intent.EXTRA_TEXT, "via https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
					        startActivity(share);
					        alertDD.dismiss();
			        	}
					});
					
			        TextView ringtone = (TextView)v.findViewById(R.id.ringtone);
					ringtone.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDD.dismiss();
							Uri uri=Uri.parse(mediaFolder+"/"+names[position]);
							RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE, uri);
							Toast.makeText(getBaseContext(), "Ringtone set!", Toast.LENGTH_SHORT).show();
						}
					});
										
					TextView rename = (TextView)v.findViewById(R.id.rename);
					rename.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDD.dismiss();
							LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
				       		View v2 = inflater.inflate(R.layout.rename_dialog, null);
				       					        
				       		final EditText renameBox = (EditText)v2.findViewById(R.id.rename_box);
				       		renameBox.setText(names[position]);
				       		TextView renameOk = (TextView)v2.findViewById(R.id.rename_ok);
				       		TextView renameCancel = (TextView)v2.findViewById(R.id.rename_cancel);
				       		
				       		renameCancel.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									imm.hideSoftInputFromWindow(renameBox.getWindowToken(), 0);
									alertDD.dismiss();
								}
							});
				       		
				       		renameOk.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									imm.hideSoftInputFromWindow(renameBox.getWindowToken(), 0);
									// The new name is taken exactly as typed and placed in
									// mediaFolder. renameTo returns false instead of throwing on
									// failure, and names is then left unchanged.
									if(!new File(mediaFolder+"/"+names[position]).renameTo(new File(mediaFolder+"/"+renameBox.getText().toString()))){
										alertDD.dismiss();
										Toast.makeText(getBaseContext(), "Something wrong happened!", Toast.LENGTH_SHORT).show();
										return;
									}
									// On success only this entry is updated and the adapter is
									// rebuilt, so the list keeps its order instead of being
									// re-sorted by getSD.
									names[position] = renameBox.getText().toString();
									alertDD.dismiss();
									Toast.makeText(getBaseContext(), "Rename Successfull", Toast.LENGTH_SHORT).show();
									ViewConvertedAdapter vca = new ViewConvertedAdapter(MainActivity.this, names);
									 convertedList.setAdapter(vca);
								}
							});
				      				       		    
				       		AlertDialog.Builder alertD = new AlertDialog.Builder(MainActivity.this);
				       		alertD.setView(v2);
				       		alertD.setCancelable(true);
				       		alertDD = alertD.create();
				       		alertDD.show();
						}
					});
					
					TextView delete = (TextView)v.findViewById(R.id.delete);
					delete.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDD.dismiss();
			       			// After deleting, the list is rebuilt from disk through getSD. If the
			       			// file is already gone, nothing changes.
			       			File file=new File(mediaFolder+"/"+names[position]);
							if(file.exists()){
								file.delete();
								getSD();
								if(names.length==0){
									convertedList.setVisibility(View.GONE);
			 	       					convertedErrorText.setText("No file found!");
			 	       				}
			 	       			else{
			 	       				ViewConvertedAdapter vca = new ViewConvertedAdapter(MainActivity.this, names);
			 	       	            convertedList.setAdapter(vca);    	
			 	       			}
							}
						}
					});
				       		    
							AlertDialog.Builder alertD = new AlertDialog.Builder(MainActivity.this);
							alertD.setView(v);
							alertD.setCancelable(true);
							alertDD = alertD.create();
							alertDD.show();

					return true;
				}
			});
			    
			    
			    convertedErrorText = (TextView)layout.findViewById(R.id.custom_popup_error); 
			    getSD();
		       	// An empty folder hides the list and shows the message view instead.
		       	if(names.length==0){
	       			convertedList.setVisibility(View.GONE);
	       			convertedErrorText.setText("No file found!");
	       		}
	       		else{
		    	   ViewConvertedAdapter vca = new ViewConvertedAdapter(this, names);
			       convertedList.setAdapter(vca);    	
	       		}
			    
		      
	}
	
	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
	 * resource is found, which getIdentifier signals with id 0.
	 */
	public int getStatusBarHeight() { 
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
		    result = getResources().getDimensionPixelSize(resourceId);
		} 
		return result;
	}
	
	/**
	 * Sets names to the file names in mediaFolder, sorted by last-modified time with the oldest
	 * first. When the folder is missing or cannot be listed, listFiles returns null and names
	 * stays an empty array, which the popup shows as No file found.
	 */
	private void getSD() {
		names = new String[0];
		File f = new File(mediaFolder);
		File[] files = f.listFiles();
	    if(files!=null){
		    Arrays.sort(files,new Comparator<Object>() {
		        public int compare(Object o1, Object o2) {
		            if (((File)o1).lastModified() > ((File)o2).lastModified()) {
		              return 1;
		            } else if (((File)o1).lastModified() < ((File)o2).lastModified()) {
		              return -1;
		            } else {
		              return 0;
		            }
		          }
		        });
		    int countOfFiles = files.length;
		    names = new String[countOfFiles];
		    for (int i = 0; i < countOfFiles; i++) {
		        names[i] = files[i].getName();
		    }
	    }
	}
	
	private boolean isInAppDataDir(String path) throws IOException {
		String base = new File(getApplicationInfo().dataDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The separator suffix keeps a sibling such as <data>_x from counting as inside <data>,
		// while <data> itself and anything below it match.
		return target.equals(base) || target.startsWith(base + File.separator);
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. The input is opened before the try, so a
	 * failure to open it throws with nothing left open. A failure to create the output still
	 * closes the input in finally.
	 */
	public void copy(String src, String dst) throws Exception {
		InputStream in = new FileInputStream(src);
		OutputStream out = null;
		try {
			out = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}
	
	/**
	 * Splits whole seconds into hours, minutes and seconds, each padded to at least two digits.
	 * For example, 3725 gives 1 hour with a remainder of 125, which is 2 minutes and 5 seconds, so
	 * the result is 01:02:05. 100 hours or more prints the hours with more digits.
	 */
	static String formatIntoHHMMSS(int secsIn)
	{
	    int hours = secsIn / 3600,
	        remainder = secsIn % 3600,
	        minutes = remainder / 60,
	        seconds = remainder % 60;
	    return ( (hours < 10 ? "0" : "") + hours
	    + ":" + (minutes < 10 ? "0" : "") + minutes
	    + ":" + (seconds< 10 ? "0" : "") + seconds );
	}
	
}
