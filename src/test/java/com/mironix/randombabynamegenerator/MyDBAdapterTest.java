/*
 * Opens the bundled name database through MyDBAdapter before every test and closes it after. Each
 * test pins down how fetch reads its five arguments (first letter, popularity band, gender label,
 * minimum and maximum length) by asserting the newline-terminated name, or empty string, that one
 * combination yields.
 */
package com.mironix.randombabynamegenerator;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** fetch's rules on the shipped 2011 names, with filters that leave at most one name. */
@RunWith(RobolectricTestRunner.class)
public class MyDBAdapterTest {
	private MyDBAdapter adapter;

	@Before
	public void open() {
		adapter = new MyDBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		adapter.close();
	}

	@Test
	public void onlyTheLabelFemaleSelectsGirlsNames() {
		assertEquals("Valentina\n", adapter.fetch("V", "High", "Female", 9, 9));
		assertEquals("Valentino\n", adapter.fetch("V", "High", "Male", 9, 9));
		// A lowercase label still returns the boys' name, so any gender text other than exactly
		// "Female" selects boys.
		assertEquals("Valentino\n", adapter.fetch("V", "High", "female", 9, 9));
	}

	@Test
	public void popularityBandsAndTheirBounds() {
		// Boys' two-letter T names: Ty 994 births, Tj 36, Tu 6.
		assertEquals("Ty\n", adapter.fetch("T", "High", "Male", 2, 2));
		// Tj's 36 births count as Medium and Tu's 6 as Low; with Jennavecia below, Medium starts
		// at 30 births, and Cy shows High starts above 99.
		assertEquals("Tj\n", adapter.fetch("T", "Medium", "Male", 2, 2));
		assertEquals("Tu\n", adapter.fetch("T", "Low", "Male", 2, 2));
		// Cy has 99 births and Cj 32: neither is High.
		assertEquals("", adapter.fetch("C", "High", "Male", 2, 2));
		// Jennavecia has 30 births and Jacquelynn 29: only the first is Medium.
		assertEquals("Jennavecia\n", adapter.fetch("J", "Medium", "Female", 10, 10));
		// Xan, 6 births, is the only boys' three-letter X name.
		assertEquals("Xan\n", adapter.fetch("X", "Any", "Male", 3, 3));
		// An empty band, like "Any", applies no popularity filter at all.
		assertEquals("Xan\n", adapter.fetch("X", "", "Male", 3, 3));
	}

	@Test
	public void onlyASingleCharacterFiltersByFirstLetter() {
		assertEquals("Gia\n", adapter.fetch("G", "", "Female", 3, 3));
		// "Any" is longer than one character, so no letter filter applies; Michaelangelo has 13
		// letters, exactly the lower bound.
		assertEquals("Michaelangelo\n", adapter.fetch("Any", "Medium", "Male", 13, 15));
	}

	@Test
	public void lengthBoundsAreInclusiveAndOpenAtZeroAndFifteen() {
		// Christianjames has 14 letters, so the minimum is inclusive; Sy below shows the maximum
		// is too.
		assertEquals("Christianjames\n", adapter.fetch("C", "", "Male", 14, 15));
		assertEquals("Sy\n", adapter.fetch("S", "", "Male", 0, 2));
		assertEquals("", adapter.fetch("C", "", "Male", 15, 15));
	}
}
