/*
 * Walks the flow for listing an account for sale, then checks the form's rules and the edit
 * screen. The sale flow runs notice, game picker, platform picker and then form, with each screen
 * opened by the one before it. Once filled and given screenshots, the form sends
 * businessAccountApply, and a notice ticked once is skipped the next time. The rules test opens
 * the form directly with the extras the platform list would pass. The edit test opens with a
 * listing row whose id drives the load. fill sets every text field and the Android radio button,
 * and pick answers the image picker with files made in the temporary folder.
 */
package com.ixtalor.hw.activity.yq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.lcw.library.imagepicker.ImagePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sale notice, choose game and platform, the listing form with screenshots, editing a listing. */
public class SellAccountTest extends AppTest {

    /**
     * Holds the screenshot files that pick creates; JUnit removes the folder after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void sellAnAccountFromTheTab() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        main.findViewById(R.id.tv_transaction_put_in).performClick();
        DescriptionOfSaleActivity notice = next(DescriptionOfSaleActivity.class);
        ((CheckBox) notice.findViewById(R.id.cb_description)).setChecked(true);
        // With the notice ticked, apply moves on to the game picker.
        notice.findViewById(R.id.btn_apply).performClick();
        ChooseGameActivity games = next(ChooseGameActivity.class);
        Yq.row(games, R.id.recycler_view, 0).findViewById(R.id.root_layout).performClick();   // 神域传说
        ChoosePlatformActivity platforms = next(ChoosePlatformActivity.class);
        // The platform list is asked for the chosen game's id, 1.
        assertEquals("1", Yq.sent("getBusinessPlatform").get("game_id"));
        Yq.row(platforms, R.id.recycler_view, 0).findViewById(R.id.root_layout).performClick(); // 官方服
        CommodityCommitActivity form = next(CommodityCommitActivity.class);
        // Bound accounts are asked with the platform's game id 101. The apply below sends game id
        // 1 and platform_game_id 101.
        assertEquals("101", Yq.sent("getBindAccounts").get("game_id"));
        // The test waits until the bound account, the wallet and the game name have all been
        // filled into the form.
        waitFor("form data", () -> texts(form.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("hero001", "￥888.00", "pay***@example.com", "神域传说")));

        fill(form, "199");
        // Three screenshots is the minimum the form accepts, as the rules test shows.
        pick(form, 3);
        form.findViewById(R.id.tv_submit).performClick();
        Map<String, String> sent = Yq.sent("businessAccountApply");
        assertEquals("1", sent.get("game_id"));
        assertEquals("7", sent.get("platform_id"));
        assertEquals("101", sent.get("platform_game_id"));
        assertEquals("hero001", sent.get("account_name"));
        assertEquals("android", sent.get("system"));
        assertEquals("199", sent.get("discount_price"));
        // The screenshots are uploaded first, and the resulting names are sent joined by commas.
        // Three picks give three names, and these end in .jpg even though the picked files are
        // .png.
        String[] shots = sent.get("business_thumb_image").split(",");
        assertEquals(3, shots.length);
        assertTrue(shots[0].startsWith("business/") && shots[0].endsWith(".jpg"));
        next(CommoditySubmitSuccessActivity.class);

        main.findViewById(R.id.tv_transaction_put_in).performClick();        // the notice was ticked off
        next(ChooseGameActivity.class);
    }

    @Test
    public void formRulesAndChangingTheGame() throws Exception {
        Yq.logIn();
        Intent platform = new Intent(RuntimeEnvironment.getApplication(), CommodityCommitActivity.class)  // as the platform list opens it
                .putExtra("game_id", "1").putExtra("game_name", "神域传说").putExtra("game_icon", "")
                .putExtra("platform_game_id", "101").putExtra("platform_id", "7")
                .putExtra("platform_name", "官方服").putExtra("platform_icon", "");
        // setup runs the form through create, start and resume, so it has read its extras before
        // fill.
        ActivityController<CommodityCommitActivity> opened = Robolectric.buildActivity(CommodityCommitActivity.class, platform).setup();
        CommodityCommitActivity form = opened.get();
        fill(form, "");
        form.findViewById(R.id.tv_submit).performClick();
        // The empty price is the first rule checked, so its toast is the one shown.
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_price)).setText("1234567890");
        // Ten digits are typed but only nine are kept, so the price field caps its length at nine.
        assertEquals("123456789", ((EditText) form.findViewById(R.id.et_price)).getText().toString());
        // Two screenshots is one short of the minimum.
        pick(form, 2);
        Thread.sleep(1100);                                                  // past the double-tap guard
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传最少3张游戏截图", ShadowToast.getTextOfLatestToast());
        // The short count is refused before any upload.
        assertNull(StubServer.last("userUploadOss"));

        opened.newIntent(new Intent(platform).putExtra("game_id", "2"));     // game changed: the form again
        RecyclerView shots = form.findViewById(R.id.recycler_view);
        // Two screenshots were picked before the new intent. Removing the first one then leaves a
        // count of one.
        Yq.row(form, R.id.recycler_view, 0).findViewById(R.id.iv_closes).performClick();
        assertEquals(1, shots.getAdapter().getItemCount());                 // a screenshot still comes off
    }

    @Test
    public void editAListing() throws Exception {
        Yq.logIn();
        MyComTobeReviewedBean item = new MyComTobeReviewedBean();              // a row of my listings
        // The id 5 is what the detail request carries.
        item.setId(5);
        CommodityCommitEditActivity edit = Robolectric.buildActivity(CommodityCommitEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityCommitEditActivity.class).putExtra("item", item)).setup().get();
        assertEquals("5", Yq.sent("v3.user/getBusinessInfo").get("business_id"));
        EditText price = edit.findViewById(R.id.et_price);
        // The price arrives from the server, so the test waits for it before checking the other
        // fields.
        waitFor("listing", () -> "199.00".equals(price.getText().toString()));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_android)).isChecked());
        // The saved password is not filled in; only this hint shows.
        assertEquals("密码已输入", ((EditText) edit.findViewById(R.id.et_game_pwd)).getHint().toString());
        assertEquals("hero001", ((TextView) edit.findViewById(R.id.spinner)).getText().toString());

        price.setText("188");
        edit.findViewById(R.id.tv_submit).performClick();
        Map<String, String> sent = Yq.sent("editBusinessAccount");
        assertEquals("5", sent.get("id"));
        // The role comes from the loaded listing and is sent even though it was not edited.
        assertEquals("战神", sent.get("account_role"));
        assertEquals("188", sent.get("discount_price"));
        assertEquals("s1.png,s2.png,s3.png", sent.get("business_thumb_image"));   // kept server images
        next(CommoditySubmitSuccessActivity.class);
    }

    /**
     * Fills every field except the screenshots. The price is passed in so that the rules test can
     * leave it empty.
     */
    private static void fill(Activity form, String price) {
        ((EditText) form.findViewById(R.id.et_commodity_name)).setText("满级战士号");
        ((EditText) form.findViewById(R.id.et_server_name)).setText("双线一区");
        ((EditText) form.findViewById(R.id.et_role_name)).setText("战神");
        ((RadioButton) form.findViewById(R.id.rb_android)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
        ((EditText) form.findViewById(R.id.et_commodity_info)).setText("满级战士，全套装备，附送坐骑和稀有时装。");
    }

    /** Picks {@code n} screenshots through the image picker. */
    private void pick(Activity form, int n) throws Exception {
        // The add-photo button starts the image picker for a result.
        form.findViewById(R.id.iv_add_photo).performClick();
        // Takes the started picker request, whose intent is needed to route the answer back to the
        // form.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = dir.newFile("shot" + i + ".png");
            // Each file gets a different first byte, so no two have the same content.
            Files.write(f.toPath(), new byte[]{(byte) i, 1, 2});
            paths.add(f.getPath());
        }
        // Answers the request as the picker does, with RESULT_OK and the file paths under
        // selectItems.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }
}
