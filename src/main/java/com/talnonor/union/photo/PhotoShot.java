/*
 * Any type other than "openCamera" opens the picker. The result overwrites FILE_PATH, and the
 * activity finishes whether or not anything was written.
 */
package com.talnonor.union.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talnonor.union.config.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for a picked image (extra type "openPhoto") or a camera picture
 * ("openCamera"), writes it to FILE_PATH and finishes; Unity then reads FILE_PATH.
 */
public class PhotoShot extends Activity {

	/**
	 * Static, so it is not kept in savedInstanceState; it is read only when a result arrives.
	 */
	public static String FILE_PATH;

	private static final int REQUEST_PHOTO = 1;
	private static final int REQUEST_CAMERA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity has already sent its request, so sending again would open a second
		// picker or camera over the first.
		if (savedInstanceState != null) {
			return;
		}
		if ("openCamera".equals(getIntent().getStringExtra("type"))) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, REQUEST_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			try (OutputStream out = new FileOutputStream(FILE_PATH)) {
				if (requestCode == REQUEST_CAMERA) {
					// Without an output uri the camera returns only a small bitmap in the "data"
					// extra, which is written here as JPEG at quality 90.
					Bitmap picture = (Bitmap) data.getExtras().get("data");
					picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} else {
					try (InputStream in = getContentResolver().openInputStream(data.getData())) {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
					}
				}
			} catch (IOException e) {
				Config.Log("photo not written:", FILE_PATH, e.toString());
			}
		}
		// Reached on cancel and on failure too, so control always returns to the caller; FILE_PATH
		// may then be empty, old or absent.
		finish();
	}
}
