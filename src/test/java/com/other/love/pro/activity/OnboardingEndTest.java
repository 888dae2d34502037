/*
 * Walks a new user through the last onboarding steps under Robolectric: choosing, captioning and
 * uploading photos, filling in identity and contacts, then the use-flow screen and, while a
 * promotion runs, the promotion and countdown screens on the way to MainActivity. Each test starts
 * as a logged-in man who has answered the questionnaire, with a content provider that lists the
 * images ImageSelActivity shows. Helpers write small solid-colour PNGs to disk for that list and
 * for the camera. Screens started for a result are built from the intents the shadows record and
 * get their results fed back by hand; after each submit, server state is checked through
 * HttpParams calls.
 */
package com.other.love.pro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.other.love.AppConfig;
import com.other.love.BaseApplication;
import com.other.love.R;
import com.other.love.bean.AccountBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.imgsel.activity.ImageSelActivity;
import com.other.love.utils.ImageUtils;
import com.other.love.utils.StringUtils;
import com.other.love.utils.TimeUtils;
import com.other.love.widget.CustomLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.other.love.TestSupport.answerQuestionnaire;
import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.logIn;
import static com.other.love.TestSupport.logInOnTheScreen;
import static com.other.love.TestSupport.newUser;
import static com.other.love.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding's last steps: photos, identity and contacts, the use flow and the promotion gate.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingEndTest {

    /**
     * Identity number typed in the identity tests; the screen is expected to fill 1990-01-15, 摩羯
     * and 马 from it.
     */
    private static final String ID_NUMBER = "110101199001151234";
    private String email;

    /** The device's images, as the media store lists them to ImageSelActivity. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the tests share one list; it
         * outlives each test, which is why setUp clears it.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds only a path and ignores the selection and order, so the query must
            // ask for a single column and the list shows exactly the added paths, in the order
            // they were added.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * Inserts return null, and deletes and updates report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        email = newUser("end");
        // Questionnaire answered as a man with key 0, so each test begins at the photo step.
        answerQuestionnaire(email, "1", 0);
        logIn(email);
        // Reading images needs this permission before ImageSelActivity queries the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The provider is registered under "media", the MediaStore authority, so the screen's
        // media queries reach Media.
        Robolectric.buildContentProvider(Media.class).create("media");
        Media.paths.clear();
    }

    // ------------------------------------------------------------------ photos

    @Test
    public void uploadPhotosFromAlbumAndCamera() throws IOException {
        Media.paths.add(png(Color.RED));
        Media.paths.add(png(Color.GREEN));
        Media.paths.add(png(Color.BLUE));
        UploadPhotoActivity a = Robolectric.setupActivity(UploadPhotoActivity.class);
        CustomLayout grid = (CustomLayout) a.findViewById(R.id.customLayout);

        // The first empty cell opens the action sheet; the album choice starts ImageSelActivity,
        // allowing up to 10 picks.
        click(grid.getChildAt(0));
        choose("从相册选取");
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(10, pick.getIntExtra("maxCount", 0));
        ImageSelActivity sel = Robolectric.buildActivity(ImageSelActivity.class, pick).setup().get();
        // Running the main looper lets the image list load from the provider before its items are
        // counted.
        idle();
        RecyclerView images = (RecyclerView) sel.findViewById(R.id.recyclerView);
        assertEquals(3, images.getAdapter().getItemCount());
        click(images.getChildAt(0));
        click(images.getChildAt(2));
        click(sel.findViewById(R.id.title_right_text));
        // Picking the first and third images (red, blue) and confirming leaves a result, which is
        // delivered by hand and gives two grid items.
        shadowOf(a).receiveResult(pick, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        assertEquals(2, grid.getItemCount());

        // After two photos, cell 2 is the add cell; the test writes a yellow PNG where the camera
        // intent's output URI points, as a camera would, before returning OK.
        click(grid.getChildAt(2));
        choose("相机");
        Intent camera = shadowOf(a).getNextStartedActivity();
        writePng(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), Color.YELLOW);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(3, grid.getItemCount());

        // Commit is refused until an avatar and an image photo are set.
        click(a.findViewById(R.id.tv_commit));
        assertEquals("需设置头像和形象照", ShadowToast.getTextOfLatestToast());

        // The grid is red, blue, yellow: yellow becomes the avatar, red the image photo, and
        // deleting cell 1 drops blue, leaving two.
        click(grid.getChildAt(2));
        choose("设置为头像照");
        click(grid.getChildAt(0));
        choose("设置为形象照");
        assertEquals("头像", caption(grid, 2));
        assertEquals("形象", caption(grid, 0));
        click(grid.getChildAt(1));
        choose("删除照片");
        assertEquals(2, grid.getItemCount());

        click(a.findViewById(R.id.tv_commit));
        // Committing uploads the photos, moves on to AddContactWayActivity and finishes this
        // screen.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AddContactWayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        JsonArray album = call(HttpParams.showAlbumn(email)).getAsJsonArray("images");
        assertEquals(2, album.size());
        try (InputStream in = new URL(album.get(0).getAsString()).openStream()) {
            // The first album image reads as yellow at (20, 20), inside the 40×40 bitmap, so the
            // avatar is stored first.
            int avatar = BitmapFactory.decodeStream(in).getPixel(20, 20);
            assertTrue(Color.red(avatar) > 200 && Color.green(avatar) > 200 && Color.blue(avatar) < 60);
        }
        // After the photos, login answers with redirect 135.
        assertEquals("135", call(HttpParams.login(email, "123456")).get("redirect").getAsString());
    }

    @Test
    public void editPhotosStartsFromTheSavedAlbum() throws IOException {
        // Three photos are already on the server; flag true opens the screen on that album.
        call(HttpParams.uploadPhoto(email, b64(png(Color.RED)) + "&" + b64(png(Color.GREEN)) + "&" + b64(png(Color.BLUE))));
        UploadPhotoActivity a = Robolectric.buildActivity(UploadPhotoActivity.class,
                new Intent().putExtra("flag", true)).setup().get();
        CustomLayout grid = (CustomLayout) a.findViewById(R.id.customLayout);
        // The wait needs three items with no tag still an http URL, so it passes only after the
        // remote images have been replaced by local ones.
        waitFor(() -> grid.getItemCount() == 3 && local(grid));
        assertEquals("头像", caption(grid, 0));
        assertEquals("形象", caption(grid, 1));

        click(grid.getChildAt(2));
        choose("删除照片");
        click(a.findViewById(R.id.tv_commit));
        // In edit mode, commit only saves: the album drops to two, and the screen neither starts
        // another screen nor finishes.
        waitFor(() -> call(HttpParams.showAlbumn(email)).getAsJsonArray("images").size() == 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    // ------------------------------------------------------------------ identity and contacts

    @Test
    public void identityAndContacts() throws IOException {
        // Photos are already uploaded, so only identity and contacts remain; the blue PNG is the
        // album pick for the ID photo.
        call(HttpParams.uploadPhoto(email, b64(png(Color.RED)) + "&" + b64(png(Color.GREEN))));
        Media.paths.add(png(Color.BLUE));
        AddContactWayActivity a = Robolectric.setupActivity(AddContactWayActivity.class);
        // The email field starts with the account's own email.
        assertEquals(email, text(a, R.id.et_email));
        type(a, R.id.et_name, "张三");
        // Typing the number fills birthday, constellation and zodiac; type idles the looper so
        // that derivation has run before the reads.
        type(a, R.id.et_idNumber, ID_NUMBER);
        assertEquals("1990-01-15", text(a, R.id.tv_birthday));
        assertEquals("摩羯", text(a, R.id.tv_constellation));
        assertEquals("马", text(a, R.id.tv_chineseZodiac));
        click(a.findViewById(R.id.tv_birthday));
        // The dialog holds a button row and the DatePicker; updateDate takes a 0-based month, so
        // (1990, 2, 25) is 25 March, shown as 1990-03-25 with 白羊, and the row's third child
        // confirms.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        DatePicker date = (DatePicker) picker.getChildAt(1);
        assertEquals(15, date.getDayOfMonth());
        date.updateDate(1990, 2, 25);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        assertEquals("1990-03-25", text(a, R.id.tv_birthday));
        assertEquals("白羊", text(a, R.id.tv_constellation));

        click(a.findViewById(R.id.ll_card));
        choose("从相册选取");
        Intent pick = shadowOf(a).getNextStartedActivity();
        ImageSelActivity sel = Robolectric.buildActivity(ImageSelActivity.class, pick).setup().get();
        idle();
        click(((RecyclerView) sel.findViewById(R.id.recyclerView)).getChildAt(0));
        shadowOf(a).receiveResult(pick, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        // The picked ID photo goes through the system crop action on the chosen file; the crop is
        // answered OK with no data.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(Media.paths.get(0))), crop.getData());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);

        type(a, R.id.et_phone, "13800138000");
        type(a, R.id.et_weChat, "wx_zhang");
        // A full submit moves on to UseFlowActivity.
        click(a.findViewById(R.id.tv_commit));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(UseFlowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The server holds what was typed plus the changed birthday; QQ was left empty, and the ID
        // photo was uploaded and comes back as an http URL.
        JsonObject contact = call(HttpParams.contactWay(email)).getAsJsonObject("contact");
        assertEquals("13800138000", contact.get("telephone").getAsString());
        assertEquals(ID_NUMBER, contact.get("idcardno").getAsString());
        assertEquals("1990-03-25", contact.get("birthday").getAsString());
        assertEquals("wx_zhang", contact.get("weixin").getAsString());
        assertEquals("", contact.get("qq").getAsString());
        assertTrue(contact.get("idphoto").getAsString().startsWith("http"));
    }

    @Test
    public void identityChecksStopTheSubmit() throws IOException {
        AddContactWayActivity a = Robolectric.setupActivity(AddContactWayActivity.class);
        type(a, R.id.et_name, "张三");
        // A 14-digit number fails the first check, and each later check stops the submit with its
        // own toast.
        type(a, R.id.et_idNumber, "11010119900115");
        click(a.findViewById(R.id.tv_commit));
        assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_idNumber, ID_NUMBER);
        click(a.findViewById(R.id.tv_commit));
        // With a valid number, the missing ID photo is the next check.
        assertEquals("证件照未上传", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.ll_card));
        choose("相机");
        Intent camera = shadowOf(a).getNextStartedActivity();
        // A cyan camera shot is written to the output path; the crop intent that follows is
        // answered OK.
        writePng(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), Color.CYAN);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Next comes the email format and then the phone; the seven-digit phone is refused, so
        // nothing is saved and the server's telephone stays empty.
        type(a, R.id.et_email, "zhangsan.mail.example");
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请输入正确格式的email", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_email, "zhangsan@mail.example");
        type(a, R.id.et_phone, "1380013");
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals("", call(HttpParams.contactWay(email)).getAsJsonObject("contact").get("telephone").getAsString());
    }

    @Test
    public void editContactsComesBackAndReturnsOk() throws IOException {
        personalData();
        // Full details are stored, and the account is also put into SpHelper before the edit
        // screen opens.
        SpHelper.setAllUserInfo(BaseApplication.getGson().fromJson(call(HttpParams.getUserData(email)), AccountBean.class));
        AddContactWayActivity a = Robolectric.buildActivity(AddContactWayActivity.class,
                new Intent().putExtra("flag", true)).setup().get();
        // The form counts as filled once the phone has text and the hint is gone.
        waitFor(() -> text(a, R.id.et_phone).length() > 0 && a.findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        assertEquals("张三", text(a, R.id.et_name));
        assertEquals(ID_NUMBER, text(a, R.id.et_idNumber));
        assertEquals("me@mail.example", text(a, R.id.et_email));
        assertEquals("10001", text(a, R.id.et_qq));
        assertEquals("1990-01-15", text(a, R.id.tv_birthday));

        type(a, R.id.et_phone, "13900139000");
        // In edit mode, a commit saves, sets RESULT_OK and finishes instead of moving on.
        click(a.findViewById(R.id.tv_commit));
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900139000",
                call(HttpParams.contactWay(email)).getAsJsonObject("contact").get("telephone").getAsString());
    }

    // ------------------------------------------------------------------ use flow and promotion gate

    @Test
    public void useFlowStartsMatchingAndOpensMain() throws IOException {
        personalData();
        // With personal data stored, login answers with redirect 136 instead of the 135 seen after
        // the photos.
        assertEquals("136", call(HttpParams.login(email, "123456")).get("redirect").getAsString());
        UseFlowActivity a = Robolectric.setupActivity(UseFlowActivity.class);
        click(a.findViewById(R.id.tv_start));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Starting sets the login's respondentoutcome to 1.
        assertEquals("1", call(HttpParams.login(email, "123456")).get("respondentoutcome").getAsString());
    }

    @Test
    public void promotionGateCountsDownToMain() throws IOException {
        personalData();
        // An end date of today makes start lead to the promotion screen; the finally block clears
        // the property even if the wait fails, so other tests don't see it.
        System.setProperty("stub.promotion.end", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        UseFlowActivity flow;
        try {
            flow = Robolectric.setupActivity(UseFlowActivity.class);
            click(flow.findViewById(R.id.tv_start));
            waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("stub.promotion.end");
        }
        Intent info = shadowOf(flow).getNextStartedActivity();
        assertEquals(AcInfoActivity.class.getName(), info.getComponent().getClassName());
        String endDate = info.getStringExtra("endDate");
        AcInfoActivity ac = Robolectric.buildActivity(AcInfoActivity.class, info).setup().get();
        // Both texts must colour the end date red, formatted by TimeUtils.timeToString2, and the
        // first red span must cover exactly that text.
        String shown = TimeUtils.timeToString2(endDate);
        for (int id : new int[]{R.id.tv_generalize, R.id.tv_favorable}) {
            Spanned text = (Spanned) ((TextView) ac.findViewById(id)).getText();
            ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertTrue(red.length > 0);
            assertEquals(Color.RED, red[0].getForegroundColor());
            assertEquals(shown, text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])).toString());
        }
        click(ac.findViewById(R.id.tv_detail));
        // Details open the countdown with the same end date.
        Intent count = shadowOf(ac).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(endDate, count.getStringExtra("endDate"));

        // This countdown ends 3 seconds from now in epoch seconds: after 1 second of looper time
        // nothing has started, and by 5 seconds in total MainActivity has started.
        String soon = String.valueOf(System.currentTimeMillis() / 1000 + 3);
        CountDownActivity down = Robolectric.buildActivity(CountDownActivity.class,
                new Intent().putExtra("endDate", soon)).setup().get();
        assertTrue(text(down, R.id.tv_time).endsWith("秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(down).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());

        // Left there, a second login while the promotion runs leads through the gate again; once
        // it has ended, 开始匹配 leads straight to MainActivity.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            System.setProperty("stub.promotion.end", day.format(new Date()));
            assertEquals(UseFlowActivity.class.getName(), logInOnTheScreen(email).getComponent().getClassName());
            // 24 * 3600 * 1000 ms moves the end date back one day, to yesterday.
            System.setProperty("stub.promotion.end", day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
            UseFlowActivity after = Robolectric.setupActivity(UseFlowActivity.class);
            click(after.findViewById(R.id.tv_start));
            waitFor(() -> shadowOf(after).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("stub.promotion.end");
        }
    }

    // ------------------------------------------------------------------ helpers

    private void personalData() throws IOException {
        // Two photos plus full personal data, with the same values as the identity test, so edit
        // screens have something to show.
        call(HttpParams.uploadPhoto(email, b64(png(Color.RED)) + "&" + b64(png(Color.GREEN))));
        call(HttpParams.personalData(email, b64(png(Color.CYAN)), "1990-01-15", "me@mail.example", "10001",
                "13800138000", "wx_zhang", "摩羯", "马", ID_NUMBER, "张三"));
    }

    private static String png(int color) throws IOException {
        // The nanoTime suffix gives each call its own file under the app's image path.
        String path = AppConfig.DEFAULT_IMAGE_PATH + File.separator + "t" + System.nanoTime() + ".png";
        writePng(path, color);
        return path;
    }

    private static void writePng(String path, int color) throws IOException {
        // The parent folders are created first so the write does not fail on a missing directory.
        new File(path).getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String b64(String path) {
        // Base64 of the file's bytes, the form uploadPhoto and personalData take; several photos
        // are joined with "&".
        return StringUtils.base64(ImageUtils.bitmapToByte(path));
    }

    private static boolean local(CustomLayout grid) {
        for (int i = 0; i < grid.getItemCount(); i++) {
            // An item whose tag still starts with http has not been replaced by a local file.
            if (String.valueOf(grid.getChildAt(i).getTag()).startsWith("http")) return false;
        }
        return true;
    }

    private static String caption(CustomLayout grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_desc)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Idling after setting the text lets watchers and posted work run before the next step
        // reads fields.
        idle();
    }

    /** Taps the action sheet's button with that title. */
    private static void choose(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's buttons are the first child of the dialog content; a missing title fails the
        // test instead of doing nothing.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (title.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                click(buttons.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
