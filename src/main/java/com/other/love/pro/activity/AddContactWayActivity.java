/*
 * Collects a user's name, ID number, ID photo, birthday, email, WeChat, QQ and phone, checks them
 * on commit and hands them to the presenter as request parameters. In initView two RxTextView
 * chains link the fields: ID number text fills the birthday, and birthday text fills the
 * constellation and zodiac fields. The photo comes from the camera or an image picker and then
 * goes through the system crop activity; its file path is kept in imagePath and base64-encoded at
 * submit. When the "flag" extra is true, fields are prefilled from stored account data and a
 * contact lookup, and completion returns RESULT_OK rather than opening UseFlowActivity.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.other.love.AppConfig;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.AccountBean;
import com.other.love.bean.ContactBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.imgsel.activity.ImageSelActivity;
import com.other.love.pro.Presenter.AddContactWayPresenter;
import com.other.love.pro.contract.AddContactWayContract;
import com.other.love.utils.FileUtils;
import com.other.love.utils.ImageUtils;
import com.other.love.utils.StringUtils;
import com.other.love.utils.SystemUtils;
import com.other.love.utils.TimeUtils;
import com.other.love.utils.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class AddContactWayActivity extends XActivity<AddContactWayPresenter> implements AddContactWayContract.V {
    @Bind(R.id.ll_card)
    RelativeLayout llCard;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idNumber)
    EditText etIdNumber;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_weChat)
    EditText etWeChat;
    @Bind(R.id.et_qq)
    EditText etQQ;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * These request codes select the branch in onActivityResult; both the camera and the picker
     * results lead on to the crop request.
     */
    private static final int CAMERA_REQUEST_CODE = 100; //相机
    private static final int IMAGE_SELECT_CODE = 101; //选择图片
    private static final int IMAGE_ZOOM_CODE = 102; //缩放
    /**
     * Start as today's date with a 1-based month (Calendar.MONTH is 0-based, hence +1). They are
     * overwritten whenever the birthday text parses, and they preset the date picker.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private TimePickerView timePickerView;
    /**
     * File path of the ID photo. It is set before capture, replaced by a picked image, cleared on
     * any non-OK activity result, and must be non-empty at commit.
     */
    private String imagePath;
    private boolean flag;
    @Bind(R.id.tv_constellation)
    TextView tvConstellation;
    @Bind(R.id.tv_chineseZodiac)
    TextView tvChineseZodiac;

    @Override
    public void parseIntent(Intent intent) {
        // Defaults to false when the extra is absent, which selects the first-time flow.
        flag = intent.getBooleanExtra("flag", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_wat;
    }

    @Override
    public AddContactWayPresenter newPresenter() {
        return new AddContactWayPresenter();
    }

    @Override
    public void initView() {
        etName.setText(SpHelper.getName());
        RxTextView.textChanges(etIdNumber).map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence.toString();
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String idNumber) {
                // Fewer than 14 characters clears the birthday, and that in turn clears
                // constellation and zodiac through the birthday subscription below.
                if (idNumber.length() < 14) {
                    tvBirthday.setText("");
                    return;
                }
                // Characters 6 to 13 are taken as the date digits, e.g. "11010519900307…" gives
                // "19900307".
                String digits = idNumber.substring(6, 14);
                String birthday = "";
                for (int i = 0; i < digits.length(); i++) {
                    char ch = digits.charAt(i);
                    // A hyphen goes in before index 4 and before index 6, so "19900307" becomes
                    // "1990-03-07".
                    if (i == 4 || i == 6) {
                        birthday = birthday + "-";
                    }

                    birthday = birthday + ch;
                }
                tvBirthday.setText(birthday);
            }
        });
        // Fires on every birthday change, whether it comes from the ID listener, the date picker
        // or contactWaySuccess. Text shorter than 6 characters clears both derived fields;
        // otherwise it is split on "-" as year, month, day.
        RxTextView.textChanges(tvBirthday).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if(charSequence.length()<6){
                    tvConstellation.setText("");
                    tvChineseZodiac.setText("");
                    return;
                }
                String[] birthday = tvBirthday.getText().toString().split("-");
                year = Integer.parseInt(birthday[0]);
                month = Integer.parseInt(birthday[1]);
                day = Integer.parseInt(birthday[2]);
                tvConstellation.setText(StringUtils.constellation(month,day));
                tvChineseZodiac.setText(StringUtils.chineseZodiac(year));
            }
        });
        etEmail.setText(SpHelper.getEmail());
        // The picker's Date is turned into whole seconds as a string for TimeUtils.timeToString.
        // The text it sets then passes through the birthday subscription above.
        timePickerView = new TimePickerView.Builder(this, (date, v) -> {
            tvBirthday.setText(TimeUtils.timeToString(String.valueOf(date.getTime() / 1000)));
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "月", "日", "", "", "")
                .build();

        if (flag) {
            AccountBean allUserInfo = SpHelper.getAllUserInfo();
            if (allUserInfo != null) {
                AccountBean.Basic basicInfo = allUserInfo.getBasic();
                etName.setText(basicInfo.getName());
                etIdNumber.setText(basicInfo.getIdnumber());
                String idphoto = basicInfo.getIdphoto();
                // downloadOnly saves the stored remote photo to a local file, so imagePath points
                // at a readable file for the base64 step just as a captured photo would.
                Glide.with(this).load(idphoto).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        imagePath = resource.getAbsolutePath();
                        Glide.with(AddContactWayActivity.this).load(resource).into(ivCard);
                        tvHint.setVisibility(View.GONE);
                    }
                });
            }
            // The contact lookup is keyed by the stored account email. contactWaySuccess is the
            // view callback that fills the contact fields from a ContactBean.
            getP().showContacts(SpHelper.getEmail());
        }
    }

    @Override
    public void contactWaySuccess(ContactBean contactBean) {
        ContactBean.Entity contact = contactBean.getContact();
        etEmail.setText(contact.getEmail());
        etWeChat.setText(contact.getWeixin());
        etPhone.setText(contact.getTelephone());
        etQQ.setText(contact.getQq());
        // Setting the birthday here also reruns the constellation and zodiac update, and it
        // replaces any birthday derived from the ID number.
        tvBirthday.setText(contact.getBirthday());
    }

    @OnClick({R.id.ll_card, R.id.tv_birthday, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_card:
                DialogHelper.getActionDialog(this, getSupportFragmentManager(), (actionSheet, selected) -> {
                    // A fresh path is chosen before either option. The camera writes to it, while
                    // the picker's choice replaces it in onActivityResult.
                    imagePath = AppConfig.DEFAULT_IMAGE_PATH + "/" + FileUtils.getFileName();
                    switch (selected) {
                        case 0:
                            SystemUtils.startCameraPhoto(this, imagePath, CAMERA_REQUEST_CODE);
                            break;
                        case 1:
                            ImageSelActivity.start(this, IMAGE_SELECT_CODE);
                            break;
                    }
                }, "相机", "从相册选取").show();
                break;
            case R.id.tv_birthday:
                Calendar calendar = Calendar.getInstance();
                // Presets the picker with the last parsed or default date; month - 1 turns the
                // stored 1-based month back into Calendar's 0-based form.
                calendar.set(year, month - 1, day);
                timePickerView.setDate(calendar);
                timePickerView.show();
                break;
            case R.id.tv_commit:
                // The account email from preferences identifies the user, while emailAddress below
                // is the contact email typed in; both go into the parameters.
                String email = SpHelper.getEmail();
                String name = etName.getText().toString();
                // Checks run in screen order. The first failure shows a toast, scrolls to its
                // field and breaks, so no request is made.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMsg("姓名未输入");
                    moveToChildView(etName);
                    break;
                }

                String idNumber = etIdNumber.getText().toString();
                // Only the exact length of 18 characters is checked here.
                if (TextUtils.isEmpty(idNumber) || idNumber.length() != 18) {
                    ToastUtils.showMsg("身份证号不正确");
                    moveToChildView(etIdNumber);
                    break;
                }

                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showMsg("证件照未上传");
                    moveToChildView(llCard);
                    break;
                }
                String birthday = tvBirthday.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showMsg("生日未输入");
                    moveToChildView(tvBirthday);
                    break;
                }
                String emailAddress = etEmail.getText().toString();
                if (TextUtils.isEmpty(emailAddress)) {
                    ToastUtils.showMsg("邮箱未输入");
                    moveToChildView(etEmail);
                    break;
                }
                // The part before "@" allows ASCII letters, digits, CJK ideographs, dots,
                // underscores, plus signs and hyphens. The domain needs at least one dot.
                if (!emailAddress.matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
                    ToastUtils.showMsg("请输入正确格式的email");
                    moveToChildView(etEmail);
                    break;
                }
                String weChat = etWeChat.getText().toString();
                String qq = etQQ.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMsg("手机号码未填写");
                    moveToChildView(etPhone);
                    break;
                }
                // Only a minimum length is enforced: any value of 11 or more characters passes.
                if (phone.length() < 11) {
                    ToastUtils.showMsg("请填写正确的电话号码");
                    moveToChildView(etPhone);
                    break;
                }
                String constellation = tvConstellation.getText().toString();
                String chineseZodiac = tvChineseZodiac.getText().toString();
                // The photo file at imagePath is read into bytes and base64-encoded to go as a
                // text parameter.
                String idPhoto = StringUtils.base64(ImageUtils.bitmapToByte(imagePath));
                Map<String, String> params = HttpParams.personalData(email, idPhoto, birthday, emailAddress, qq, phone, weChat, constellation, chineseZodiac, idNumber, name);

                getP().personalData(params);
                break;
        }
    }

    /**
     * Scrolls to the Y of the field's parent row rather than the field itself. getY is measured
     * within the parent's own parent, so the offset matches the scroll content only when that row
     * sits directly in it.
     */
    private void moveToChildView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        scrollView.smoothScrollTo(0, (int) parent.getY());
    }

    @Override
    public void onCompleted() {
        // When editing an existing record, the caller receives RESULT_OK. Otherwise the flow
        // continues to UseFlowActivity; both paths close this screen.
        if (flag) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, UseFlowActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled crop, clears imagePath, so commit then reports
        // the photo as missing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The camera has written to imagePath, so that same file is cropped.
                    startPhotoZoom(Uri.fromFile(new File(imagePath)));
                    break;
                case IMAGE_SELECT_CODE:
                    // The picker returns a list of paths under "list"; only the first is used.
                    imagePath = data.getStringArrayListExtra("list").get(0);
                    startPhotoZoom(Uri.fromFile(new File(imagePath)));
                    break;
                case IMAGE_ZOOM_CODE:
                    // The crop wrote its output back over the source URI, so imagePath now holds
                    // the cropped image.
                    ImageLoaderUtils.getInstance().loadImage(this, imagePath, ivCard);
                    tvHint.setText("");
                    break;
            }
        } else {
            imagePath = "";
        }
    }

    //裁剪图片方法实现
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        Log.e("uri", uri.toString());
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 8);
        // An 8:5 frame matches the 400×250 output (400/8 = 50 = 250/5), so the crop is not
        // distorted.
        intent.putExtra("aspectY", 5);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 250);
        // With return-data false the image is not put in the result Intent; it is written to
        // "output", which is the input file itself.
        intent.putExtra("return-data", false);
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回格式
        startActivityForResult(intent, IMAGE_ZOOM_CODE);
    }

    /**
     * Looks up a MediaStore row whose DATA column equals the file's path and builds a content URI
     * from its id. If there is no row, it inserts one when the file exists and returns null
     * otherwise.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The id is read before the cursor is closed; the URI is then built from the id alone.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Resolves a URI to a filesystem path. A null scheme or file scheme uses the path directly, a
     * content scheme queries the DATA column, and any other scheme or a null URI gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, leaving the
                    // result null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
