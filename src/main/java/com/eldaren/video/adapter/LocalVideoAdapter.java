/*
 * Adapts a list of local videos for a list view, showing each file's name without its extension,
 * its duration, the file's modified date when the file exists, and a thumbnail. Thumbnails are
 * made off the UI thread by LoadVideoThum tasks and kept in mapBitmap, keyed by path, so a row
 * that scrolls back into view reuses the bitmap. clearBitmapMap empties the cache and drops it;
 * after that, tasks that finish neither cache nor show their bitmap.
 */
package com.eldaren.video.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaren.video.R;
import com.eldaren.video.entity.LocalVideo;
import com.eldaren.video.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LocalVideoAdapter extends BaseAdapter {
	private List<LocalVideo> list = null;
	private Activity activity = null;
	/**
	 * Thumbnail cache keyed by the video path; it is shared by getView and the tasks, and both run
	 * on the UI thread.
	 */
	private Map<String, Bitmap> mapBitmap = new ArrayMap<>();

	public LocalVideoAdapter(Activity activity, List<LocalVideo> list) {
		this.activity = activity;
		this.list = list;
	}

	public void clearBitmapMap() {
		if (mapBitmap != null) {
			mapBitmap.clear();
		}
		mapBitmap = null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A layout is inflated only when no recycled row is offered.
			convertView = activity.getLayoutInflater().inflate(R.layout.local_video_item, null);
		}
		ImageView imagePic = convertView.findViewById(R.id.imagePic);
		TextView textName = convertView.findViewById(R.id.textName);
		TextView textDuration = convertView.findViewById(R.id.textDuration);
		LocalVideo lv = list.get(position);
		String path = lv.getPath();
		// A reused row drops the last video's thumbnail, and a task sets its image only while the
		// row still shows its path. A cached null entry counts as a miss and the thumbnail is
		// generated again.
		imagePic.setTag(path);
		imagePic.setImageDrawable(null);
		if (mapBitmap.containsKey(path)) {
			Bitmap bit = mapBitmap.get(path);
			if (bit != null) {
				imagePic.setImageBitmap(bit);
			} else {
				new LoadVideoThum(path, imagePic).execute("");
			}
		} else {
			new LoadVideoThum(path, imagePic).execute("");
		}

		// The name is cut at its first dot, so "clip.part1.mp4" is shown as "clip".
		textName.setText(lv.getDisplayName().split("\\.")[0]);
		File file = new File(lv.getPath());
		// The line shows the duration, then two spaces, then the date in yyyy/MM/dd form; when the
		// file is gone, only the duration is shown.
		if (file.exists()) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
			Date date = new Date(file.lastModified());
			String simDate = simpleDateFormat.format(date);
			textDuration.setText(Utils.generateTime(lv.getDuration()) + "  " + simDate);
		} else {
			textDuration.setText(Utils.generateTime(lv.getDuration()));
		}
		return convertView;
	}

	public Bitmap getVideoThumbnail(String videoPath) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND); // 调用ThumbnailUtils类的静态方法createVideoThumbnail获取视频的截图；
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, 512, 512); // 调用ThumbnailUtils类的静态方法extractThumbnail将原图片（即上面获取的截图）转化为指定大小；
		// A null bitmap returned from here is neither cached nor shown by onPostExecute.
		return bitmap;
	}

	/**
	 * Background task that makes one thumbnail for one path and delivers it to the ImageView that
	 * asked for it.
	 */
	private class LoadVideoThum extends AsyncTask<String, String, Bitmap> {
		private String url;
		private ImageView imageView;

		public LoadVideoThum(String s, ImageView v) {
			this.url = s;
			this.imageView = v;
		}

		@Override
		protected Bitmap doInBackground(String... strings) {
			// Runs on a worker thread, so the slow frame extraction does not block scrolling.
			return getVideoThumbnail(url);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// mapBitmap is null after clearBitmapMap, and in that case the result is dropped.
			if (bitmap != null && mapBitmap != null && imageView != null) {
				mapBitmap.put(url, bitmap);
				// The row's tag is compared first because a recycled row may now show another
				// path, and its thumbnail must not be overwritten by this one.
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
			super.onPostExecute(bitmap);
		}
	}
}
