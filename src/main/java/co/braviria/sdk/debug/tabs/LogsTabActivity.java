package co.braviria.sdk.debug.tabs;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import co.braviria.sdk.R;
import co.braviria.sdk.debug.LogListAdapter;
import co.braviria.sdk.debug.TitleContentListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Debug tab that streams the SDK's own logcat lines into a list, grouping consecutive lines with
 * the same level and component into one item.
 */
public class LogsTabActivity extends ListActivity {

	/**
	 * Order matters: the spinner position is used as an index here, and substring(position) keeps
	 * that level and every more severe one, e.g. position 1 gives "DIWEA".
	 */
	private static final String LOG_LEVEL_LETTERS = "VDIWEA";
	private static final String SDK_PACKAGE_FILTER_REGEX = "co\\.braviria\\.sdk";
	// Highlight color for the log messages. Indexes match "LOG_LEVEL_LETTERS"
	// (Verbose, Debug, Info, Warning, Error, Assert)
	private static final int[] LOG_HIGHLIGHTS = {Color.BLACK, Color.BLACK, Color.BLACK,
			0xFFCE8200, 0xFFFF0000, 0xFFFF0000};
	private LogReaderAsyncTask mLogReaderThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vmob_diagnostics_logs);

		final LogListAdapter logListAdapter = new LogListAdapter(this);
		setListAdapter(logListAdapter);
		mLogReaderThread = new LogReaderAsyncTask(logListAdapter);

		// Setup for the log level filter spinner
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
				this, R.array.vmob_diagnostics_log_levels, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Spinner spinner = (Spinner) findViewById(R.id.spinner_log_level);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Assumes the spinner array lists levels in the same order as LOG_LEVEL_LETTERS; a
				// position past its length would throw.
				logListAdapter.setFilteringRule(LOG_LEVEL_LETTERS.substring(position));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// Starts the filter at Debug, so Verbose lines are hidden until the user picks them.
		spinner.setSelection(LOG_LEVEL_LETTERS.indexOf("D"));

		Button clearLogButton = (Button) findViewById(R.id.bt_clear_log);
		clearLogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Only clears the device log buffer; the local list is cleared after the call
					// returns without an IOException.
					Runtime.getRuntime().exec("logcat -c");
				} catch (IOException e) {
					Toast.makeText(getApplicationContext(),
							R.string.vmob_diagnostics_log_clear_failed, Toast.LENGTH_LONG).show();
					return;
				}
				mLogReaderThread.clearLog();
			}
		});

		mLogReaderThread.execute(null, null, null);
	}

	@Override
	protected void onDestroy() {
		// Destroying the logcat process here unblocks the pending readLine, so the background
		// loop can end.
		mLogReaderThread.cancel(true);
		Process logProcess = mLogReaderThread.mLogProcess;
		if (logProcess != null) {
			logProcess.destroy();
		}
		super.onDestroy();
	}


	/**
	 * Runs logcat on a background thread and hands matching lines to the UI thread through
	 * publishProgress; a progress call with two values marks an error.
	 */
	private static class LogReaderAsyncTask extends AsyncTask<Void, String, Void> {
		private final LogListAdapter mLogListAdapter;
		private volatile Process mLogProcess;
		/**
		 * Null after clearLog, so the first line after a clear never matches and always starts a
		 * new item.
		 */
		private String mPreviousLoggedTitle = "";
		private TitleContentListAdapter.ListItem mPreviousListItem;
		private String mPreviousLoggedMessage;

		public LogReaderAsyncTask(LogListAdapter logListAdapter) {
			mLogListAdapter = logListAdapter;
		}

		@Override
		protected Void doInBackground(Void... params) {
			String errorMessage = "";
			try {
				mLogProcess = Runtime.getRuntime().exec("logcat co.braviria.sdk");
				InputStream stdInputStream = mLogProcess.getInputStream();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stdInputStream));
				String line;

				// The loop only checks isCancelled after readLine returns, so it ends either when
				// logcat closes its output or on the next line after cancel.
				while (((line = bufferedReader.readLine()) != null) && !isCancelled()) {
					// Keeps only lines shaped like "L/co.braviria.sdk...", where L is one of the level
					// letters.
					if (line.matches("[" + LOG_LEVEL_LETTERS + "]\\/" + SDK_PACKAGE_FILTER_REGEX + ".*")) {
						publishProgress(line);
					}
				}
				stdInputStream.close();

				InputStream errInputStream = mLogProcess.getErrorStream();
				bufferedReader = new BufferedReader(new InputStreamReader(errInputStream));
				StringBuilder error = new StringBuilder();
				while ((line = bufferedReader.readLine()) != null) {
					error.append(line);
				}
				errInputStream.close();
				// Cleared so onCancelled does not destroy a process whose streams were already
				// drained.
				mLogProcess = null;

				// Build the error message if the process reported one
				if (error.length() != 0) {
					errorMessage += "Error while reading logs:\n";
					errorMessage += error.toString();
				}
			} catch (IOException e) {
				errorMessage = "IOException error: " + e.getMessage();
			}

			// Publish the error message if there is one
			if (!errorMessage.isEmpty()) {
				// The null first value makes the array length 2, which onProgressUpdate reads as
				// an error rather than a log line.
				publishProgress(null, errorMessage);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... logMessage) {
			// Regular log message
			if (logMessage.length == 1) {
				// First letter corresponds to the log level: V(erbose), D(ebug), I(info), etc.
				String logLetter = logMessage[0].substring(0, 1);

				// The first colon indicates the start of the log message
				int pos = logMessage[0].indexOf(":");
				if (pos != -1) {
					// Lines without a colon are dropped entirely.
					String message = logMessage[0].substring(pos + 1); //after the colon

					// Parse the component
					String component = logMessage[0].substring(2) // skip the log level letter and the first "slash"
							.split(":")[0] // skip the extra info and split the component after the slash of the log level
							.split(SDK_PACKAGE_FILTER_REGEX)[1] // get the part after the SDK package
							.substring(1) // skip the dot after the package
							.split("\\(")[0]; // remove the parentheses characters containing the line number

					// Select highlight color for the log level
					int highlight = LOG_HIGHLIGHTS[0]; // verbose by default
					int letterPos = LOG_LEVEL_LETTERS.indexOf(logLetter);
					if (letterPos != -1) {
						highlight = LOG_HIGHLIGHTS[letterPos];
					}

					// Format the component to make it multi-line
					component = component.replace(".", ".\n");

					// Format title as "logLetter/component"
					String title = String.format("%s/%s", logLetter, component);

					// Group the messages that are similar as title
					if (title.equals(mPreviousLoggedTitle)) {
						// Appends to the grouped message and drops the old row; addItem below
						// re-adds it so the group stays one row at the bottom.
						mPreviousLoggedMessage = String.format("%s\n%s", mPreviousLoggedMessage, message);
						mLogListAdapter.remove(mPreviousListItem);
					} else {
						mPreviousLoggedTitle = title;
						mPreviousLoggedMessage = message;
					}

					// Add the item to the list (or replace the last one)
					mPreviousListItem = mLogListAdapter.addItem(mPreviousLoggedTitle,
							mPreviousLoggedMessage, highlight);
				}
			} else {
				// Error message
				clearLog();
				// After clearing, the list shows only the error, and the filter is removed so it
				// is always visible.
				mLogListAdapter.addTitle(logMessage[1]);
				mLogListAdapter.setFilteringRule(null);
			}
		}

		private void clearLog() {
			mLogListAdapter.clear();
			mPreviousLoggedTitle = null;
			mPreviousLoggedMessage = null;
			mPreviousListItem = null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLogProcess != null) {
				mLogProcess.destroy();
				mLogProcess = null;
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			mLogListAdapter.addTitle(R.string.vmob_diagnostics_log_read_finished);
			mLogListAdapter.setFilteringRule(null);
		}

	}

}
