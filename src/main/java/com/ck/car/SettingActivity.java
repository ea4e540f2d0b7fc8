/*
 * Shows the logged-in user's settings and lets them change gender, city and avatar, open the
 * password, signature and nickname screens, clear the cache, log out, or cancel the account.
 * Profile values are read from and written back to the app-wide MyApplication store, so other
 * screens see each change. Each server call builds a params map, hands an RxJava Subscriber to
 * HttpMethods, and treats status "0" as success. Most calls show a loading dialog that onCompleted
 * or onError dismisses. An avatar change runs from the chooser through a permission check, the
 * camera or gallery, onActivityResult and uploadPic, then ends in updateHeadImg.
 */
package com.ck.car;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ck.bean.ProvinceBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.ClearCacheDialog;
import com.ck.util.MyApplication;
import com.ck.util.Utils;
import com.ck.widget.SetAddressPopWindow;
import com.ck.widget.SetAvatarPopWindow;
import com.ck.widget.SetGenderPopWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Implements ClearCacheDialogListener so the clear-cache dialog can call back into sure or cancel
 * on this activity.
 */
public class SettingActivity extends BaseActivity implements ClearCacheDialog.ClearCacheDialogListener {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rel_quit_account)
    RelativeLayout relQuitAccount;
    @BindView(R.id.rel_clear_cache)
    RelativeLayout relClearCache;
    @BindView(R.id.rel_avatar)
    RelativeLayout relAvatar;
    @BindView(R.id.rel_nickname)
    RelativeLayout relNickname;
    @BindView(R.id.rel_signature)
    RelativeLayout relSignature;
    @BindView(R.id.rel_update_pwd)
    RelativeLayout relUpdatePwd;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * The pop-up windows are kept in fields so their dismiss listeners can reach them and restore
     * the background alpha.
     */
    private SetGenderPopWindow setGenderPopWindow;
    private SetAddressPopWindow setAddressPopWindow;
    private SetAvatarPopWindow setAvatarPopWindow;
    /**
     * Set by openCamera and read back in onActivityResult, because the camera result arrives in a
     * later callback with no file in it.
     */
    private File outputImagepath;
    /**
     * Absolute path of the latest camera shot, copied from outputImagepath before compression.
     */
    private String mPhotoPath = null;

    /**
     * There are two request codes for startActivityForResult and two for runtime permission
     * requests. onActivityResult and onRequestPermissionsResult switch on them, so all four values
     * must stay distinct.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    public static final int SELECTED_CAMERA = 1024;
    private final int REQUEST_CODE_GALLERY = 1001;
    public static final int SELECT_GALLERY = 1025;
    /**
     * Order matters: index 0 is camera, 1 is write and 2 is read storage, and selectedCamera and
     * onRequestPermissionsResult check grants by these indexes.
     */
    private String[] PERMISSION_ARRAY = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound before initView, which writes into title, tvSex and ivAvatar.
        ButterKnife.bind(this);
        // The first pass shows the cached values at once. getUserInfo then redraws them when fresh
        // data arrives.
        initView();
        getUserInfo();
    }

    /**
     * Fetches the user record for the stored login id without a loading dialog, so the screen
     * stays usable while the request runs.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        Subscriber<HttpResult.loginResponse> subscriber = new Subscriber<HttpResult.loginResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult.loginResponse response) {
                // Status "0" is treated as success throughout this class. Errors here are silent,
                // so the screen keeps showing the cached values that the first initView displayed.
                // A screen already left only keeps the refreshed user (Glide refuses to load into a
                // destroyed activity).
                if ("0".equals(response.status)) {
                    MyApplication.getInstance().setLoginBean(response.data);
                    if (!isDestroyed()) {
                        initView();
                    }
                }
            }
        };
        HttpMethods.getInstance().getUserInfo(subscriber, params);
    }

    /**
     * Gender "1" shows as male and any other non-empty value as female. An empty gender leaves the
     * label as the layout set it. This runs once at start and again after getUserInfo succeeds.
     */
    private void initView() {
        title.setText("设置");
        String gender = MyApplication.getInstance().getGender();
        if (!TextUtils.isEmpty(gender)) {
            tvSex.setText("1".equals(gender) ? "男" : "女");
        }
        // Circle-cropped avatar, with the default image shown while loading and also when the
        // stored URL is empty or fails to load.
        Glide.with(this).load(MyApplication.getInstance().getHeadImg()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
    }


    @OnClick({R.id.back, R.id.rel_update_pwd, R.id.rel_signature, R.id.rel_nickname, R.id.rel_avatar, R.id.rel_gender, R.id.rel_clear_cache, R.id.rel_quit_account, R.id.rel_address, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                SettingActivity.this.finish();
                break;
            case R.id.rel_update_pwd:
                Intent updatePwdIntent = new Intent(this, UpdatePwdActivity.class);
                startActivity(updatePwdIntent);
                break;
            case R.id.rel_signature:
                Intent setSignatureIntent = new Intent(this, SetSignatureActivity.class);
                startActivity(setSignatureIntent);
                break;
            case R.id.rel_nickname:
                Intent setNickNameIntent = new Intent(this, SetNickNameActivity.class);
                startActivity(setNickNameIntent);
                break;
            case R.id.rel_avatar:
                showAvatarDialog();
                break;
            case R.id.rel_gender:
                showSetGenderDialog();
                break;
            case R.id.rel_clear_cache:
                ClearCacheDialog clearCacheDialog = new ClearCacheDialog();
                clearCacheDialog.setCancelable(true);
                clearCacheDialog.setListener(this);
                // commitNowAllowingStateLoss adds the dialog at once and does not throw if the
                // activity's state has already been saved.
                getSupportFragmentManager().beginTransaction().add(clearCacheDialog, clearCacheDialog.getTag()).commitNowAllowingStateLoss();
                break;
            case R.id.rel_quit_account:
                // With no stored password the account is only cleared locally. Otherwise findPwd
                // must succeed on the server before logout runs.
                if (TextUtils.isEmpty(MyApplication.getInstance().getPwd())) {
                    Toast.makeText(this, "注销成功", Toast.LENGTH_LONG).show();
                    logout();
                } else {
                    findPwd();
                }
                break;
            case R.id.rel_address:
                getProvinceList();
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void sure() {
        // Empties the app's internal and external cache folders, then confirms to the user.
        deleteFiles(getCacheDir());
        deleteFiles(getExternalCacheDir());
        Toast.makeText(this, "清除成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Depth first: a folder's children are removed before the folder itself, because File.delete
     * fails on a non-empty directory. The root folder passed in is kept. A null dir
     * (getExternalCacheDir returns null when storage is unavailable) or a plain file, whose
     * listFiles is null, ends the recursion.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFiles(file);
                file.delete();
            }
        }
    }

    /**
     * Cancelling leaves both cache folders untouched.
     */
    @Override
    public void cancel() {

    }

    private void showSetGenderDialog() {
        setGenderPopWindow = new SetGenderPopWindow(this, new SetGenderPopWindow.GenderListener() {
            @Override
            public void selectGender(boolean isMale) {
                // Male is sent as "1" and female as "2", matching the mapping initView uses to
                // show the label.
                updateGender(isMale ? "1" : "2");
            }
        });
        // Anchored to the title view's window and placed at the bottom centre of the screen.
        setGenderPopWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setGenderPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {// 弹出窗口消失时，背景亮度恢复
                setGenderPopWindow.backgroundAlpha(SettingActivity.this, 1f);
            }
        });
    }

    /**
     * The label and the store change only on status "0". The server's message is shown in every
     * case. gender is final so the anonymous subscriber can read it.
     */
    private void updateGender(final String gender) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("sex", gender);

        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                if ("0".equals(response.status)) {
                    // Saved locally so initView shows the new value the next time this screen
                    // opens.
                    MyApplication.getInstance().setGender(gender);
                    tvSex.setText("1".equals(gender) ? "男" : "女");
                }
                Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }

    /**
     * Sends only the relative file name that the upload returned. On success the store gets the
     * full URL, built by prefixing the fixed file host, in the same form uploadPic already saved.
     */
    private void updateHeadImg(final String headImg) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("headImg", headImg);

        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                if ("0".equals(response.status)) {
                    MyApplication.getInstance().setHeadImg("https://files.example/app/" + headImg);
                }
                Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }

    /**
     * Sends an empty params map. The provinces come back in response.data and go straight to the
     * address picker.
     */
    private void getProvinceList() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        Subscriber<HttpResult.ProvinceResponse> subscriber = new Subscriber<HttpResult.ProvinceResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.ProvinceResponse response) {
                if ("0".equals(response.status)) {
                    showSetAddressDialog(response.data);
                } else {
                    Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getProvinceList(subscriber, params);
    }

    /**
     * A dialog fragment tagged "dialog". Of the city the user picks, only the id is sent to the
     * server and the name is not used.
     */
    private void showSetAddressDialog(ArrayList<ProvinceBean> data) {
        setAddressPopWindow = SetAddressPopWindow.newInstance(data);
        setAddressPopWindow.show(getSupportFragmentManager(), "dialog");
        setAddressPopWindow.setMyCityClickListener(new SetAddressPopWindow.MyCityClickListener() {
            @Override
            public void getCity(String cityId, String cityName) {
                updateCity(cityId);
            }
        });
    }

    /**
     * No local state changes here. Only the server's message is shown, whether or not the update
     * succeeded.
     */
    private void updateCity(String cityId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("cityId", cityId);
        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }

    private void showAvatarDialog() {
        // The chooser reports one boolean: true goes to the camera flow and false to the gallery
        // flow.
        setAvatarPopWindow = new SetAvatarPopWindow(this, new SetAvatarPopWindow.AvatarListener() {
            @Override
            public void selectAvatar(boolean isCamera) {
                if (isCamera) {
                    selectedCamera();
                } else {
                    pickFromGallery();
                }
            }
        });
        setAvatarPopWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setAvatarPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {// 弹出窗口消失时，背景亮度恢复
                setAvatarPopWindow.backgroundAlpha(SettingActivity.this, 1f);
            }
        });
    }

    /**
     * Only camera and write storage (indexes 0 and 1) are checked before opening the camera, but
     * all three permissions are requested. Below Android 6.0 permissions are granted at install
     * time, so the camera opens directly.
     */
    private void selectedCamera() {// 检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(SettingActivity.this, PERMISSION_ARRAY[0]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SettingActivity.this, PERMISSION_ARRAY[1]) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(SettingActivity.this, PERMISSION_ARRAY, SELECTED_CAMERA);
            }
        } else {// 低于6.0的手机
            openCamera();
        }
    }

    /**
     * 启动相机拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name has one-second resolution, like yyyy_MM_dd_HH_mm_ss.jpg, so two shots
        // within the same second share a name and the second overwrites the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String currentTime = sdf.format(new Date());
        outputImagepath = new File(getExternalCacheDir(), currentTime + ".jpg"); // 输出文件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImagepath));
        } else {// 7.0及以上不再允许直接使用file Uri，改为通过FileProvider生成content Uri
            // MediaStore refuses a raw path (_data) from Android 10 on, so the camera writes through
            // the app's FileProvider to the file held in outputImagepath, read on every API level.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImagepath));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The photo itself is not in the result intent. onActivityResult finds it through
        // outputImagepath.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SELECTED_CAMERA:
                // After a permission request, the camera needs all three grants, which is stricter
                // than the two-permission check in selectedCamera.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "请打开相机权限", Toast.LENGTH_LONG).show();
                }
                break;
            case SELECT_GALLERY:
                // The gallery flow also requests the whole PERMISSION_ARRAY, but it only reads. It
                // accepts either a single granted entry, or three entries whose third (read) is
                // granted. Camera and write are not checked.
                if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || grantResults.length >= 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    Toast.makeText(this, "请打开存储权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera shot is compressed by Utils.compressImageCacheLocal, and the file at the path
        // it returns is what gets uploaded.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {// 拍照返回
            if (outputImagepath != null && !TextUtils.isEmpty(outputImagepath.getAbsolutePath())) {
                mPhotoPath = outputImagepath.getAbsolutePath();
                uploadPic(new File(Utils.compressImageCacheLocal(mPhotoPath)));
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY && data.getData() != null) {// 相册选择返回
            // Nothing is uploaded when the pick gives no file (another scheme, or unreadable).
            File picked = getFileFromUri(data.getData(), getApplicationContext());
            if (picked != null) {
                uploadPic(picked);
            }
        }
    }

    // 从相册选择
    private void pickFromGallery() {
        // When read permission is missing, the request's result comes back as SELECT_GALLERY,
        // which calls this method again. The second pass gets past this check. JELLY_BEAN is the
        // first level that defines READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SettingActivity.this, PERMISSION_ARRAY, SELECT_GALLERY);
            return;
        }
        // CATEGORY_OPENABLE limits the picker to items that openInputStream can read, which
        // getFileFromContentUri relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GALLERY);
    }

    /**
     * Builds a multipart request with a "type" part set to "1" and a "file" part that keeps the
     * local file's name. The loading dialog is dismissed by this subscriber's own completion or
     * error.
     */
    private void uploadPic(File imageFile) {
        showLoading();
        Toast.makeText(this, "上传中...", Toast.LENGTH_SHORT).show();
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), body);

        Subscriber<HttpResult.UploadPicResponse> subscriber = new Subscriber<HttpResult.UploadPicResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.UploadPicResponse response) {
                // The server's message is shown first, whatever the outcome.
                Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_SHORT).show();
                // Success is judged by response.msg, not status. It must be a non-empty name
                // ending in ".jpg", for example "abc.jpg", which becomes the new avatar path on
                // the file host.
                if (!TextUtils.isEmpty(response.msg) && response.msg.endsWith(".jpg")) {
                    Toast.makeText(SettingActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                    // The new avatar is drawn at once from the uploaded name, before updateHeadImg
                    // has saved it to the user's profile.
                    Glide.with(SettingActivity.this).load("https://files.example/app/" + response.msg).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
                    MyApplication.getInstance().setHeadImg("https://files.example/app/" + response.msg);
                    // The upload only stores the file. This second call attaches it to the user's
                    // profile.
                    updateHeadImg(response.msg);
                } else {
                    Toast.makeText(SettingActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().uploadPic(subscriber, type, part);
    }

    /**
     * 支持 file:// 和 content:// 两种 uri，其他返回 null
     */
    public File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        } else {
            switch (uri.getScheme()) {
                case ContentResolver.SCHEME_FILE:
                    return new File(uri.getPath());
                case ContentResolver.SCHEME_CONTENT:
                    return getFileFromContentUri(uri, context);
                default:
                    return null;
            }
        }
    }

    /**
     * The returned file is a copy, so the upload reads a local file even when the content
     * provider's source has no file path.
     */
    private File getFileFromContentUri(Uri contentUri, Context context) {
        if (contentUri == null) {
            return null;
        }
        // Every gallery pick is copied to this one fixed name in the external cache, so each pick
        // overwrites the previous copy.
        File file = new File(getExternalCacheDir(), "tmp.jpg");
        ContentResolver contentResolver = context.getContentResolver();

        try {
            InputStream input = contentResolver.openInputStream(contentUri);
            // If the stream cannot be opened, the exception is printed and null is returned, so
            // an earlier pick's copy is not taken for this one.
            inputstreamtofile(input, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Copies in 8192-byte chunks. Both streams are closed however the copy ends. Any exception is
     * printed and swallowed, so the caller cannot tell a partial copy from a complete one.
     */
    public static void inputstreamtofile(InputStream ins, File file) {
        try (InputStream in = ins; OutputStream os = new FileOutputStream(file)) {
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            // read returns the number of bytes actually filled, so only that many are written. A
            // final short chunk, say 300 bytes, writes 300 and not 8192.
            while ((bytesRead = in.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 uri 对应的内容拷贝到外部存储中的临时文件，返回该文件路径；失败时返回 null
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {
        InputStream inputStream = null;
        String filePath = null;
        // A URI with no authority returns null without opening anything. Any failure while copying
        // also leaves filePath null, and the input stream is closed in finally either way.
        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(context, inputStream, fileName);
                filePath = photoFile.getPath();
            } catch (Exception e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return filePath;
    }

    /**
     * Writes to the root of external storage under fileName, deleting any file already there so
     * the copy starts empty. A null stream gives null. The caller keeps ownership of inputStream.
     * The output stream is closed here, and the file is still returned if that close fails.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) throws IOException {
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            File targetFile = new File(Environment.getExternalStorageDirectory(), fileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            try {
                outputStream.close();
                return targetFile;
            } catch (IOException e) {
                e.printStackTrace();
                return targetFile;
            }
        }
        return null;
    }

    /**
     * Cancels the account by changing its password: the stored password goes as oldPwd and a
     * random 16-character string as newPwd, with type "1". The new password is neither stored nor
     * shown. Only on status "0" is the user logged out locally.
     */
    private void findPwd() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("oldPwd", MyApplication.getInstance().getPwd());
        params.put("newPwd", randomPwd(16));
        params.put("type", "1");
        Subscriber<HttpResult.findPwdResponse> subscriber = new Subscriber<HttpResult.findPwdResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.findPwdResponse response) {
                Toast.makeText(SettingActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    Toast.makeText(SettingActivity.this, "注销成功", Toast.LENGTH_LONG).show();
                    logout();
                }
            }
        };
        HttpMethods.getInstance().findPwd(subscriber, params);
    }

    /**
     * Each character is drawn uniformly by SecureRandom from a 62-symbol alphabet, so 16
     * characters give 62^16 possible values. A length of 0 returns an empty string.
     */
    private static String randomPwd(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Clears the stored user name and avatar URL, then closes this screen. Other stored values,
     * such as the login id and password, are not touched here.
     */
    private void logout() {
        MyApplication.getInstance().setUserName("");
        MyApplication.getInstance().setHeadImg("");
        SettingActivity.this.finish();
    }
}
