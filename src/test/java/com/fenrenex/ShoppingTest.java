/*
 * Drives the shopping screens against the HTTP server that StubServer starts once for the class,
 * on the port given by the stub.port property or 18089. Expected lists come from calling
 * ProductRepository directly through api and are compared with the adapter's click URLs from
 * shown, so the tests check order and paging without hard-coded products. Loading runs in the
 * background, so waitFor alternates main-looper idles with short sleeps until a condition holds.
 * Each test resets the database helper first, and fromHome stores a due date before opening Home.
 */
package com.fenrenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Helper.StaticData;
import com.fenrenex.Controller.*;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.Category;
import com.fenrenex.Model.Product;
import com.fenrenex.Model.ShoppingMenuItem;
import com.fenrenex.Model.SubCategoryFactory;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.Model.Repository.ProductRepository;
import com.fenrenex.View.ShoppingDetailView;
import com.fenrenex.stubs.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shopping screens against the stand-in product API and shortener (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    @BeforeClass
    public static void server() throws Exception {
        // Integer.parseInt throws if the property is set but not numeric, which fails the whole
        // class before any test runs.
        StubServer.start(Integer.parseInt(System.getProperty("stub.port", "18089")));
    }

    @Before
    public void freshDb() throws Exception {
        TestDb.reset();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, idling the main looper each time
     * so results posted by background loads are delivered. The final idle and assert fail the test
     * if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.getAsBoolean());
    }

    /** Home's grid cell (3 baby gear, 6 maternity) and the shopping screen it opens. */
    static ActivityController<ShoppingActivity> fromHome(int cell) throws Exception {
        // With a due date stored, Home starts no due-date screen, so the next started activity is
        // the shopping screen opened by the click.
        new DueDateRepository().SetDueDate(System.currentTimeMillis() + 100 * 86400000L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.gvHome)).performItemClick(null, cell, cell);
        ActivityController<ShoppingActivity> c =
                Robolectric.buildActivity(ShoppingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Returns only once the first page of 10 products has arrived.
        waitFor(() -> c.get().shoppingView.adapter.getCount() >= 10);
        return c;
    }

    static List<String> shown(ShoppingActivity a) {
        List<String> urls = new ArrayList<>();
        // clickUrl serves as each product's identity when comparing lists.
        for (int i = 0; i < a.shoppingView.adapter.getCount(); i++)
            urls.add(a.shoppingView.adapter.getSelectedProduct(i).clickUrl);
        return urls;
    }

    /**
     * Concatenates pages in the order given, so pages 0 and 1 give the first 20 products of that
     * sort, matching what the grid holds after two loads.
     */
    static List<String> api(String cat, String sort, int... pages) throws Exception {
        List<String> urls = new ArrayList<>();
        for (int page : pages)
            for (Product p : new ProductRepository().GetProducts(cat, page, sort))
                urls.add(p.clickUrl);
        return urls;
    }

    static double paid(Product p) {
        // Uses the sale label when salePrice is set, otherwise the regular label, and drops its
        // first character before parsing, so a label with a one-character prefix becomes a plain
        // number.
        return Double.parseDouble((p.salePrice == null ? p.priceLabel : p.salePriceLabel).substring(1));
    }

    @Test
    public void maternityGridPagesInAsItScrollsAndSortTabsReorder() throws Exception {
        ShoppingActivity a = fromHome(6).get();
        GridView gv = a.shoppingView.gvShopping;
        // pages 0 and 1 fill the screen, then loading waits for the grid to scroll
        waitFor(() -> a.shoppingView.adapter.getCount() == 20);
        // After the wait, a pause and another idle show that no third page arrives until the grid
        // is scrolled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(api("maternity-clothes", "Favorite", 0, 1), shown(a));
        // Selecting the last loaded item scrolls to the end, which must trigger the load of page
        // 2.
        gv.setSelection(19);
        waitFor(() -> a.shoppingView.adapter.getCount() == 30);
        assertEquals(api("maternity-clothes", "Favorite", 0, 1, 2), shown(a));

        String[] sorts = {"Favorite", "Popular", "Recency", "PriceHiLo", "PriceLoHi"};
        // Tab n selects sorts[n - 1]; tab 0 is not a sort, as other tests show it switching the
        // grid to the category menu.
        for (int tab = 1; tab <= 5; tab++) {
            a.getActionBar().setSelectedNavigationItem(tab);
            List<String> first = api("maternity-clothes", sorts[tab - 1], 0);
            // Only the first ten are compared, since later pages of the new sort may still be
            // loading.
            waitFor(() -> shown(a).size() >= 10 && shown(a).subList(0, 10).equals(first));
        }
        // The last tab was PriceLoHi, so the paid price must never drop from one item to the next
        // across everything loaded.
        for (int i = 1; i < a.shoppingView.adapter.getCount(); i++)
            assertTrue(paid(a.shoppingView.adapter.getSelectedProduct(i - 1))
                    <= paid(a.shoppingView.adapter.getSelectedProduct(i)));

        // an image the server does not have leaves its cell empty, and the image callback does not throw
        a.shoppingView.adapter.getSelectedProduct(0).image.sizes.large.url =
                "http://127.0.0.1:" + System.getProperty("stub.port", "18089") + "/missing.png";
        gv.setSelection(0);
        a.shoppingView.adapter.notifyDataSetChanged();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An AQuery log line starting with "reporting" fails the test.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AQuery"))
            assertFalse(log.msg, log.msg.startsWith("reporting"));
    }

    @Test
    public void babyGearSubCategoryCategoryTabSellerPageAndRecreation() throws Exception {
        ActivityController<ShoppingActivity> c = fromHome(3);
        ShoppingActivity a = c.get();
        assertEquals(api("baby-gear", "Favorite", 0), shown(a).subList(0, 10));

        Spinner sp = (Spinner) a.findViewById(R.id.subCategory);
        // Index 2 of the subcategory spinner must be labelled Strollers, which the selection below
        // relies on.
        assertEquals("Strollers", ((TextView) sp.getAdapter().getView(2, null, sp)).getText().toString());
        sp.setSelection(2);
        List<String> strollers = api("baby-strollers", "Favorite", 0);
        // Waits for two pages of the stroller list, with the first ten equal to page 0 of
        // baby-strollers.
        waitFor(() -> shown(a).size() == 20 && shown(a).subList(0, 10).equals(strollers));

        // With the grid at the top, child 4 is product 4; tapping its image must open that
        // product's clickUrl with ACTION_VIEW.
        a.shoppingView.gvShopping.getChildAt(4).findViewById(R.id.gvImage).performClick();
        Intent seller = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, seller.getAction());
        assertEquals(strollers.get(4), seller.getDataString());

        List<String> before = shown(a);
        // Recreation must restore the same list; it is compared after a single idle, without
        // waiting for a new load.
        c.recreate();
        ShoppingActivity b = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shown(b));

        // Tab 0 swaps the grid to the baby menu, because this screen was opened from baby gear.
        b.getActionBar().setSelectedNavigationItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView gv = b.shoppingView.gvShopping;
        assertEquals(StaticData.shopMenuDataBaby.length, gv.getAdapter().getCount());
        // Menu cell 1 must reload the grid with the car seats category.
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        List<String> carSeats = api(StaticData.valCarSeats, "Favorite", 0);
        waitFor(() -> shown(b).size() >= 10 && shown(b).subList(0, 10).equals(carSeats));
    }

    @Test
    public void detailShowsProductSharesShortLinkAndPagesRelated() throws Exception {
        // Set before the detail screen is built, since its layout reads these display sizes.
        SSetting.dispWidth = 320;
        SSetting.dispHeight = 470;
        Product p = null, plain = null;
        // Keeps the last product that has a sale and a description over 300 characters as p, and
        // the last one without a sale as plain. assertNotNull fails if page 0 has no such product.
        for (Product q : new ProductRepository().GetProducts("maternity-tops", 0, "Favorite"))
            if (q.salePrice != null && q.description.length() > 300)
                p = q;
            else if (q.salePrice == null)
                plain = q;
        assertNotNull(p);
        // The product reaches the detail screen through ActivityBridge, while the extras carry the
        // category, sort and page used for the related grid.
        ActivityBridge.setObject(p);
        Intent i = new Intent(CoreLib.Context(), ShoppingDetailActivity.class)
                .putExtra("PAGE_NUM", 0).putExtra("CATEGORY", "maternity-tops").putExtra("SORTTYPE", "Favorite");
        ActivityController<ShoppingDetailActivity> dc = Robolectric.buildActivity(ShoppingDetailActivity.class, i).setup();
        ShoppingDetailActivity d = dc.get();
        GridView related = (GridView) d.findViewById(R.id.gvRelatedProducts);
        // The related grid is filled from page 1 of the same category and sort, as the check on
        // its second item further down shows.
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() == 2);

        assertEquals(p.GetBrandName(), text(d, R.id.txtBrandNameVal));
        assertEquals(p.priceLabel, text(d, R.id.txtPriceVal));
        assertEquals(" > " + p.salePriceLabel, text(d, R.id.txtPriceSaleVal));
        // the description is cut at 300 characters of HTML
        assertEquals(Html.fromHtml(p.description.substring(0, 300) + "...").toString(), text(d, R.id.txtDescription));

        // The share intent is started only after the short link comes back from the background
        // call; the regex requires a bit.ly link followed by " via ".
        d.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(d).peekNextStartedActivity()); // the screen does not wait for the short link
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().matches("(?s).* http://bit\\.ly/\\w+ via .*"));

        d.findViewById(R.id.btnSeeMore).performClick();
        assertEquals(p.clickUrl, shadowOf(d).getNextStartedActivity().getDataString());

        // the view showing a product without a sale drops the sale's marks
        ((ShoppingDetailView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).SetProductView(plain);
        assertEquals("", text(d, R.id.txtPriceSaleVal));
        assertEquals(0, ((TextView) d.findViewById(R.id.txtPriceVal)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // Tapping a related product puts it into ActivityBridge and starts a new detail screen.
        related.getChildAt(1).findViewById(R.id.gvImage).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(api("maternity-tops", "Favorite", 1).get(1), ((Product) ActivityBridge.getObject()).clickUrl);
        // turned after the related product's visit, the screen keeps its own product
        assertEquals(p.priceLabel, text(dc.recreate().get(), R.id.txtPriceVal));
    }

    /**
     * Reads a TextView's current text on the detail screen.
     */
    static String text(ShoppingDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void menuScreensOpenShoppingOnTheirCategory() {
        // The menu screens only start intents, so no network wait is needed.
        ShoppingMenuActivity m = Robolectric.buildActivity(ShoppingMenuActivity.class).setup().get();
        GridView gv = (GridView) m.findViewById(R.id.gvShoppingMenu);
        assertEquals(StaticData.shopMenuData.length, gv.getAdapter().getCount());
        // Cell 2 must pass the outerwear category in the "cat" extra.
        gv.performItemClick(null, 2, 2);
        assertEquals(StaticData.valMaternityOuterwear, shadowOf(m).getNextStartedActivity().getStringExtra("cat"));

        BabyGearActivity g = Robolectric.buildActivity(BabyGearActivity.class).setup().get();
        gv = (GridView) g.findViewById(R.id.gvShoppingMenu);
        assertEquals(StaticData.shopMenuDataBaby.length, gv.getAdapter().getCount());
        gv.performItemClick(null, 3, 3);
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(StaticData.valBabyNursery, i.getStringExtra("cat"));
    }

    /** From the maternity menu: no requests past the list's end, product taps leave the list, maternity categories. */
    @Test
    public void maternityMenuCategoryEndOfListAndProductTabClicks() throws Exception {
        ShoppingMenuActivity m = Robolectric.buildActivity(ShoppingMenuActivity.class).setup().get();
        ((GridView) m.findViewById(R.id.gvShoppingMenu)).performItemClick(null, 0, 0);
        ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Twelve products means one full page and a page of two from this category.
        waitFor(() -> a.shoppingView.adapter.getCount() == 12);
        // pageNum is private and read by reflection to see how far loading went.
        Field page = ShoppingActivity.class.getDeclaredField("pageNum");
        page.setAccessible(true);
        a.shoppingView.gvShopping.setSelection(11);
        // idleFor also advances the clock by 100 ms each pass, so delayed posts run as well as
        // immediate ones.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, page.getInt(a)); // pages 0 and 1 hold the 12, page 2 came back empty

        List<String> dresses = shown(a);
        GridView gv = a.shoppingView.gvShopping;
        // Tapping a product leaves the loaded list unchanged.
        gv.performItemClick(gv.getChildAt(3), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dresses, shown(a));

        // Tab 0 shows the maternity menu, because this screen was opened from the maternity menu.
        a.getActionBar().setSelectedNavigationItem(0);
        assertEquals(StaticData.shopMenuData.length, gv.getAdapter().getCount());
    }

    /** Paging is offset = page * 10; the spinner's first entry is the category itself. */
    @Test
    public void pagingAndSubCategoryTable() throws Exception {
        // Three pages of PriceHiLo give 12 items, and page 1 alone gives items 10 and 11, which
        // shows page n starts at n * 10.
        List<String> all = api("maternity-dresses", "PriceHiLo", 0, 1, 2);
        assertEquals(12, all.size());
        assertEquals(all.subList(10, 12), api("maternity-dresses", "PriceHiLo", 1));

        SubCategoryFactory f = new SubCategoryFactory();
        List<ShoppingMenuItem> menus = new ArrayList<>(List.of(StaticData.shopMenuData));
        menus.addAll(List.of(StaticData.shopMenuDataBaby));
        // Every menu category's subcategory list must begin with the category itself, except
        // womens-accessories, whose list is empty.
        for (ShoppingMenuItem m : menus) {
            Category[] subs = f.CreateSubCategories(m.category);
            if (m.category.equals("womens-accessories"))
                assertEquals(0, subs.length);
            else
                assertEquals(m.category, subs[0].value);
        }
        assertEquals("Strollers", f.CreateSubCategories(StaticData.valBabyGear)[2].text);
        // An unknown category yields an empty array rather than an exception.
        assertEquals(0, f.CreateSubCategories("no-such-category").length);
    }
}
