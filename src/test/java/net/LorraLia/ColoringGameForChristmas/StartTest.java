/*
 * Starts the app through to the main menu and checks that the first-day bonus leaves exactly ten
 * crayons.
 */
package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;

public class StartTest extends AppTestBase {

	@Test
	public void launcherReachesMainMenuAndFirstDayBonusGivesTenCrayons() {
		assertNotNull(startApp());
		assertEquals(10f, PurchaseManager.getInstance().getData().fMyCrayon, 0f);
	}
}
