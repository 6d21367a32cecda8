/*
 * Lets the user pick a first letter, a popularity band, a gender and a name length range, then
 * shows one random matching name in a toast. onCreate opens the database adapter before wiring the
 * views. The two spinner listeners store their current selections in fields, and the button's
 * click handler reads those fields, the gender radio and the length boxes, then passes them to the
 * adapter's fetch. onDestroy releases the banner ad and the database.
 */
package com.mironix.randombabynamegenerator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class RandombabynamegeneratorActivity extends Activity {
	/**
	 * Tags given to MyOnItemSelectedListener so a single listener class can tell which selection
	 * field to update.
	 */
	private static int IS_FIRST_LETTER_SPINNER = 0;
	private static int IS_POPULARITY_SPINNER = 1;
	private String firstLetterSpinnerValue, popularitySpinnerValue;
	private AdView adView;
	private static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private Spinner firstLetterSpinner, popularitySpinner;
	private ArrayAdapter<CharSequence> firstLetterAdapter, popularityAdapter;
	private MyDBAdapter myDBAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Empty strings make fetch apply no letter or popularity filter until a spinner reports a
		// selection.
		resetVals();
		myDBAdapter = new MyDBAdapter(this);
		// Must run before any click, since fetch queries the handle that open() sets up.
		myDBAdapter.open();

		setupMainContentView();
	}

	@Override
	public void onDestroy(){
		// Both checks cover onDestroy running when onCreate never reached these assignments.
		if(adView != null)
			adView.destroy();
		if(myDBAdapter != null)
			myDBAdapter.close();

		super.onDestroy();
	}

	private void resetVals()
	{
		firstLetterSpinnerValue = popularitySpinnerValue = "";
	}

	private void setupMainContentView()
	{
		firstLetterSpinner = (Spinner) findViewById(R.id.firstLetterNameSpinner);
		firstLetterAdapter = ArrayAdapter.createFromResource(
		        this, R.array.firstLetterArray, android.R.layout.simple_spinner_item);
		firstLetterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		firstLetterSpinner.setAdapter(firstLetterAdapter);
		firstLetterSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener(IS_FIRST_LETTER_SPINNER));

		popularitySpinner = (Spinner) findViewById(R.id.popularitySpinner);
		popularityAdapter = ArrayAdapter.createFromResource(
		        this, R.array.popularityArray, android.R.layout.simple_spinner_item);
		popularityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		popularitySpinner.setAdapter(popularityAdapter);
		popularitySpinner.setOnItemSelectedListener(new MyOnItemSelectedListener(IS_POPULARITY_SPINNER));

		// button to show view "results" of random baby name
		addListenerOnButton();

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();
	    LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	    // The banner is appended as the last child of mainLayout before loading starts.
	    layout.addView(adView);
	    adView.loadAd(adRequest);
	}

	public void addListenerOnButton() {
		final RadioGroup radioGenderGroup = (RadioGroup) findViewById(R.id.radioGender);
		Button viewResultsButton = (Button) findViewById(R.id.viewResults);

		viewResultsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Get selected radio button for Gender
				int selectedId = radioGenderGroup.getCheckedRadioButtonId();
				RadioButton radioGenderButton = (RadioButton) findViewById(selectedId);

				// Get value for min name length
				EditText minLenEditText = (EditText) findViewById(R.id.minLen);
				// Blank or non-numeric input keeps 0, which fetch treats as no lower length bound.
				int minLen = 0;
				try{
					minLen = Integer.parseInt(minLenEditText.getText().toString());
				}
				catch(NumberFormatException ex){}

				// Get value for max name length
				EditText maxLenEditText = (EditText) findViewById(R.id.maxLen);
				// Likewise 15 is the value at which fetch stops adding an upper bound, so an
				// unreadable maximum means no length limit.
				int maxLen = 15;
				try{
					maxLen = Integer.parseInt(maxLenEditText.getText().toString());
				}
				catch(NumberFormatException ex){}

				// Determine Random Baby Name
				String name = getName(firstLetterSpinnerValue, popularitySpinnerValue,
						radioGenderButton.getText().toString(),minLen, maxLen);

				// Shows the fetched name with its trailing newline, or an empty toast when no row
				// matched.
				Toast.makeText(RandombabynamegeneratorActivity.this, name,
					   Toast.LENGTH_LONG).show();
			}

		});
	}

	private String getName(String firstLetter, String popularity,
			String gender, int minLen, int maxLen) {
		return myDBAdapter.fetch(firstLetter, popularity, gender, minLen, maxLen);
	}

	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		private int spinnerTag = -1;

		public MyOnItemSelectedListener(int tag) {
			spinnerTag = tag;
		}

		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Any tag other than IS_FIRST_LETTER_SPINNER writes the popularity value, and the
			// item's text is stored as is, so only the exact strings fetch checks for act as
			// filters.
			if(spinnerTag == IS_FIRST_LETTER_SPINNER)
				firstLetterSpinnerValue = parent.getItemAtPosition(pos).toString();
			else
				popularitySpinnerValue = parent.getItemAtPosition(pos).toString();
		}

		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
	}
}
