/*
 * Checks DataLoader against the catalog data: selections across all 11 catalogs, lookups of whole
 * testings by id and by page, and the distinct random draw. The expected texts come from catalog
 * 0.
 */
package org.vv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.vv.vo.Testing;

public class DataLoaderTest {
	private final DataLoader loader = new DataLoader();

	@Test
	public void randomShowAndHotsTakeTestingsOfEachCatalogInOrder() {
		// getRandomShow yields one testing per catalog and getHots(2) yields two per catalog, both
		// in catalog order, so 11 catalogs give 11 and 22.
		List<Testing> shown = loader.getRandomShow(), hots = loader.getHots(2);
		assertEquals(11, shown.size());
		assertEquals(22, hots.size());
		for (int k = 0; k < 11; k++) {
			Testing one = shown.get(k);
			assertEquals(loader.getAll("" + k).get(one.getId()).getTitle(), one.getTitle());
			assertEquals("" + k, one.getCatelogId());
			assertEquals("" + k, hots.get(2 * k + 1).getCatelogId());
			// The two hot picks of one catalog are different testings.
			assertNotEquals(hots.get(2 * k).getId(), hots.get(2 * k + 1).getId());
		}
	}

	@Test
	public void favoritesAndPagesHoldWholeTestingsInTheOrderAsked() {
		List<Testing> favorites = loader.getFavorite("0", new int[] {5, 2});
		Testing first = favorites.get(0);
		assertEquals(5, first.getId());
		assertEquals("吃醋指数", first.getTitle());
		assertEquals("他和异性聊天？", first.getOptionGroups().get(0).getQuestion());
		assertEquals("不介意", first.getOptionGroups().get(0).getOptions().get(1).getStr());
		assertEquals("大度", first.getAnswers().get(1).getStr());
		assertEquals("初恋", favorites.get(1).getTitle());

		// getCount takes the file name, not the catalog number. Catalog 0 holds 22 testings, so
		// the page from 20 to 22 has ids 20 and 21.
		assertEquals(22, loader.getCount("0.xml"));
		List<Testing> page = loader.getPage("0", 20, 22);
		assertEquals(2, page.size());
		assertEquals("暗恋", page.get(0).getTitle());
		assertEquals(21, page.get(1).getId());
	}

	@Test
	public void randomCommonDrawsDistinctValuesWithinTheRange() {
		Set<Integer> drawn = new HashSet<>();
		for (int value : loader.randomCommon(3, 7, 5)) {
			assertTrue(value >= 3 && value <= 7);
			drawn.add(value);
		}
		assertEquals(5, drawn.size());
		// Only five values lie in 3..7, so asking for six returns null.
		assertNull(loader.randomCommon(3, 7, 6));
	}
}
