/*
 * Shows the high-score table for the level saved in shared settings. onCreate reads that level and
 * starts HighScoresList. Its background step posts the level to the score service and turns the
 * returned rows into numbered text lines. Its onPostExecute then puts that text into the scores
 * view, or a message when there was no response or no score. The two steps pass results through
 * the activity's json, success and list fields, which are written in the background before
 * onPostExecute reads them.
 */
package processing.test.new_way_cli_v2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighScores extends Activity {

	TextView scores;
	String level;
	String list = "";
	public JSONArray products = null;
	JSONObject json;
	int success;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.high_scores);
		scores = (TextView) findViewById(R.id.scores);
		// "Medium" is used when no level has been saved yet.
		level = getSharedPreferences("sharedSettings", MODE_PRIVATE).getString("level", "Medium");

		// The request runs off the main thread, and the view is filled only in onPostExecute.
		new HighScoresList().execute();
	}

	class HighScoresList extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {

			String url_high_scores = "http://game-server.example/airHockeyWebService/high_scores.php";

			JSONParser jsonParser = new JSONParser();

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("level", level));

			json = jsonParser.makeHttpRequest(url_high_scores, "POST", params);

			try {
				// A null json means the request got no response, and onPostExecute reports that as
				// no internet access.
				if(json != null){
					success = json.getInt("success");

					// Any other success value, or a JSONException before it is read, leaves
					// success at a value other than 1, so the no-high-score message is shown.
					if (success == 1) {
						products = json.getJSONArray("products");

						for (int i = 0; i < products.length(); i++) {
							JSONObject c = products.getJSONObject(i);

							// Server sends remaining time; show elapsed time of a 120 s game
							float f = 120f - Float.parseFloat(c.getString("time"));

							// Rows are numbered in the order the server returns them. For example,
							// user M with scores 7 and 1, time 10 and level Medium gives "1. M   7
							// - 1   110.00 sec.   Medium   " followed by the date.
							list += (i + 1) + ". " + c.getString("userName") + "   "
									+ c.getString("userScore") + " - " + c.getString("rivalScore") + "   "
									+ String.format("%.2f", f) + " sec.   "
									+ c.getString("level") + "   " + c.getString("date") + "\n";
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		public void onPostExecute(String file_url) {

			// json is checked first, so a failed request never shows list.
			if(json == null){
				scores.setText("No Internet Access to see highscores!");
			}
			else if (success == 1) {
				scores.setText(list);
			}
			else {
				scores.setText("There is no high score at '" + level + "' level yet.");
			}
		}
	}
}
