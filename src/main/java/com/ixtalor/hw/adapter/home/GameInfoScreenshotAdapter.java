/*
 * Shows a game's media strip, where a bean of type "video" becomes a playable video row and each
 * other bean an image row. getItemViewType picks the row type and records that a video exists, and
 * onCreateViewHolder inflates the matching layout. For a video row, onBindViewHolder sets up the
 * player and starts a background task for its first-frame thumbnail. For an image row, it loads
 * the picture and opens ScreenshotsActivity on tap. setData supplies the bean list together with
 * the image URL array that screen receives.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ScreenshotsActivity;
import com.ixtalor.hw.bean.home.GameInfoListScreenshotBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏截图和视频
 */
public class GameInfoScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "GameInfoScreenshotAdapter";
    private List<GameInfoListScreenshotBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Set by getItemViewType and onCreateViewHolder once a video row is seen; the image click
     * handler reads it to shift positions.
     */
    private boolean isHaveVideo = false;// 是否有视频
    AudioManager mAudioManager;
    private String[] imageRess;

    public GameInfoScreenshotAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The beans are copied in, while the URL array is kept by reference and passed unchanged to
     * the screenshot screen.
     */
    public void setData(List<GameInfoListScreenshotBean> list,String[] imageRess) {
        this.list.clear();
        this.list.addAll(list);
        this.imageRess = imageRess;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            isHaveVideo = true;
            holder = new GameInfoVideoHolder(LayoutInflater.from(this.mContext).
                    inflate(R.layout.adapter_game_info_video, parent, false));
        } else {
            holder = new GameInfoImaeHolder(LayoutInflater.from(this.mContext).
                    inflate(R.layout.adapter_game_info_image, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        final GameInfoListScreenshotBean bean = list.get(position);
        if (type == 1) {
            //视频
            GameInfoVideoHolder videoHolder = (GameInfoVideoHolder) holder;
            videoHolder.jzVideo.setVisibility(View.VISIBLE);
            videoHolder.jzVideo.setUp(bean.url, "");
            // SAVE_PROGRESS is a static JzvdStd flag, so switching it off here applies to every
            // player that reads it, not just this row.
            JzvdStd.SAVE_PROGRESS = false;
            // Frame extraction may read from the network, so it runs in an AsyncTask and puts its
            // result on the player's thumbnail view.
            new MyAsyncTask(videoHolder.jzVideo.thumbImageView).execute(bean.url);

        } else {
            GameInfoImaeHolder imaeHolder = (GameInfoImaeHolder) holder;
            Utils.fillImage(imaeHolder.imageView, bean.url);
            imaeHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ScreenshotsActivity.class);
                    // With a video present, image positions after 0 are shifted down by one. For
                    // example, with [video, image, image], a tap on position 2 sends pos 1, while
                    // position 0 is sent unchanged.
                    if (isHaveVideo) {
                        if (position == 0) {
                            intent.putExtra("pos", position);
                        } else {
                            intent.putExtra("pos", position-1);
                        }
                    } else {
                        intent.putExtra("pos", position);
                    }
                    intent.putExtra("imgUrls", imageRess);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than exactly "video", null included, gives the image row type 0.
        String type = list.get(position).type;
        if ("video".equals(type)) {
            isHaveVideo = true;
            return 1;
        }
        return 0;
    }
    //图片
    public class GameInfoImaeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        FilletImageView imageView;

        public GameInfoImaeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    //视频
    public class GameInfoVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_player)
        JzvdStd jzVideo;

        public GameInfoVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Reads the frame at time 0 from the given path or URL with no extra headers, and returns null
     * if the source is rejected with IllegalArgumentException. The finally block releases the
     * retriever on each path, including after the return inside try.
     */
    public static Bitmap getVideoThumbnail(String videoUrl) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoUrl, new HashMap<String, String>());
            return media.getFrameAtTime(0L);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;

        public MyAsyncTask(ImageView imageView) {
            this.imageView = imageView;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a worker thread; only the first URL passed to execute is used.
            return getVideoThumbnail(params[0]);// 获取视频缩略图
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread; a null bitmap from a failed extraction clears the
            // thumbnail.
            if (this.imageView != null) {
                this.imageView.setImageBitmap(bitmap);// 显示视频缩略图
            }
        }

        protected void onCancelled() {
            super.onCancelled();
            // Dropping the view reference on cancel keeps the task from holding on to it.
            this.imageView = null;
        }
    }

}
