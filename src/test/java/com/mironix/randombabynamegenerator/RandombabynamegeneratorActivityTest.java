/*
 * Drives the real activity under Robolectric. Each test builds and sets it up, sets the gender
 * radio buttons, spinners and length fields, clicks the results view and reads the chosen name
 * from the latest toast. The first test also checks the initial layout and that setup copied the
 * name table to the app's database path. It then checks that running the lifecycle to destroy
 * leaves no open connection to that database.
 */
package com.mironix.randombabynamegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RandombabynamegeneratorActivityTest {
	@Test
	public void opensMainScreenWithSpinnersBannerAndCopiedDatabase() {
		ActivityController<RandombabynamegeneratorActivity> controller =
				Robolectric.buildActivity(RandombabynamegeneratorActivity.class).setup();
		RandombabynamegeneratorActivity activity = controller.get();

		assertTrue(((RadioButton) activity.findViewById(R.id.radioMale)).isChecked());
		Spinner firstLetter = (Spinner) activity.findViewById(R.id.firstLetterNameSpinner);
		// There are 26 letters plus one leading entry, since position 1 is already "A"; so
		// position 10 below is J and position 19 is S.
		assertEquals(27, firstLetter.getCount());
		assertEquals("A", firstLetter.getItemAtPosition(1));
		Spinner popularity = (Spinner) activity.findViewById(R.id.popularitySpinner);
		assertEquals(4, popularity.getCount());
		assertEquals("Low", popularity.getItemAtPosition(3));
		LinearLayout mainLayout = (LinearLayout) activity.findViewById(R.id.mainLayout);
		// The banner must be the main layout's last child.
		assertTrue(mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof AdView);

		String path = activity.getDatabasePath("MCMRandomBabyNameGenerator").getPath();
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		// A separate read-only connection to the copy confirms the whole table arrived,
		// independent of the activity's own handle.
		assertEquals(33948, DatabaseUtils.queryNumEntries(copy, "Baby_Name_2011"));
		copy.close();

		controller.pause().stop().destroy();
		// getActiveDatabases is not public API, so it is called by reflection; after destroy no
		// listed connection to this path may still be open.
		List<SQLiteDatabase> active =
				ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
		for (SQLiteDatabase db : active)
			assertFalse(path.equals(db.getPath()) && db.isOpen());
	}

	@Test
	public void buttonShowsOneNameMatchingTheChosenFilters() {
		RandombabynamegeneratorActivity activity =
				Robolectric.buildActivity(RandombabynamegeneratorActivity.class).setup().get();
		((RadioButton) activity.findViewById(R.id.radioFemale)).setChecked(true);
		((Spinner) activity.findViewById(R.id.firstLetterNameSpinner)).setSelection(10);
		((Spinner) activity.findViewById(R.id.popularitySpinner)).setSelection(2);
		((EditText) activity.findViewById(R.id.minLen)).setText("10");
		((EditText) activity.findViewById(R.id.maxLen)).setText("10");

		// Female, J, Medium (position 2) and length exactly 10 are the same filters as in the
		// adapter test, so they give the same single name.
		assertEquals("Jennavecia\n", clickForName(activity));
	}

	@Test
	public void emptyOrNonNumericLengthMeansNoLimit() {
		RandombabynamegeneratorActivity activity =
				Robolectric.buildActivity(RandombabynamegeneratorActivity.class).setup().get();
		EditText minLen = (EditText) activity.findViewById(R.id.minLen);
		EditText maxLen = (EditText) activity.findViewById(R.id.maxLen);
		((Spinner) activity.findViewById(R.id.firstLetterNameSpinner)).setSelection(19);
		// Only the maximum is set; with the default male gender and the untouched minimum field,
		// Sy is the one S name of at most two letters.
		maxLen.setText("2");
		assertEquals("Sy\n", clickForName(activity));

		((RadioButton) activity.findViewById(R.id.radioFemale)).setChecked(true);
		((Spinner) activity.findViewById(R.id.firstLetterNameSpinner)).setSelection(0);
		minLen.setText("14");
		// Non-numeric text counts as no maximum, so with a minimum of 14 and position 0, which
		// comes before the letters, only Mariaguadalupe matches.
		maxLen.setText("any");
		assertEquals("Mariaguadalupe\n", clickForName(activity));
	}

	private static String clickForName(RandombabynamegeneratorActivity activity) {
		// Runs queued main-thread work so the spinner and text changes are in place before the
		// click.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.viewResults).performClick();
		// Idles again so anything the click posted runs before the toast is read; that toast's
		// text is the returned name.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
