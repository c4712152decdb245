/*
 * Returns a capture result to the calling screen. If the camera permission is missing it finishes
 * at once with code 103. Otherwise each button writes a small file into the app cache directory
 * and finishes with code 101 or 102, plus the file's absolute path under "path". The caller must
 * start it for a result to read that code and path.
 */
package com.pelmevex.app111891.ui.shoot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/录小视频。相机是设备, 这里不驱动相机: 两个按钮在缓存目录写一个小文件作为拍摄结果
 * (照片是一张纯色 JPEG, 视频只有 MP4 文件头)。
 * 返回结果码 101(照片)、102(视频), 附 "path"; 没有相机权限时返回 103。
 */
public class CameraActivity extends BaseActivity {
    private static final int RESULT_PICTURE = 101;
    private static final int RESULT_VIDEO = 102;
    private static final int RESULT_NO_PERMISSION = 103;

    @Override
    public int getLayoutId() {
        return R.layout.act_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("拍摄");
        // Checked before any listener is set, so without the permission the buttons are never
        // wired and the return skips the rest of setup.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_NO_PERMISSION);
            finish();
            return;
        }
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(RESULT_PICTURE, ".jpg");
            }
        });
        findViewById(R.id.btn_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(RESULT_VIDEO, ".mp4");
            }
        });
    }

    private void answer(int resultCode, String suffix) {
        // The millisecond clock names the file, so successive captures write to separate files.
        File file = new File(getCacheDir(), System.currentTimeMillis() + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (resultCode == RESULT_PICTURE) {
                Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // The video branch writes only these fixed 12 bytes.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached even when writing threw, so the caller still receives the path of a file that
        // may be empty or partial.
        setResult(resultCode, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
