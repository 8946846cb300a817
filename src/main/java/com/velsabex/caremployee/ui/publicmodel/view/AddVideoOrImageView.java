/*
 * Container that holds either a set of picked image paths or one video, with an add button the
 * host reacts to. The constructor builds the add button, a hidden three-column image grid and a
 * hidden video box with a delete icon. setAddPicView then sizes the container and puts the add
 * button in the next free grid cell. setImagesPathList shows the grid, and setVideoPath clears the
 * images and plays the video in a loop. Deleting an image and passing a new list both rerun
 * setAddPicView, so the size and button position follow the list.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.adapter.PicListBaseQuickAdapter;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.ArrayList;

/**
 * 上传图片和视频的view容器
 */

public class AddVideoOrImageView extends RelativeLayout {

    private OnViewClickListener clickListener;
    private ImageView addPic;
    private ArrayList<String> imagesPathList;
    private PicListBaseQuickAdapter adapter;
    private RecyclerView picView;
    private int picRow = 3;
    private String videoPath;
    private VideoView videoView;
    private RelativeLayout videoLayout;
    private ImageView videoDel;
    private Context context;

    public AddVideoOrImageView(Context context) {
        this(context,null);
    }

    public AddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AddVideoOrImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    private void configView(){

        // Must exist before setAddPicView runs below, since that method reads its size.
        imagesPathList = new ArrayList<>();

        addPic = new ImageView(context);
        addPic.setImageResource(R.drawable.mine_upload_pic);
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onAddBtnClick();
                }
            }
        });
        setAddPicView();
        addPicsView();
        addVideoView();
        // Added last so the add button is drawn over the grid and the video box.
        addView(addPic);

    }

    private void addPicsView(){
        picView = new RecyclerView(context);
        picView.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
        adapter = new PicListBaseQuickAdapter(imagesPathList);
        adapter.setListener(new PicListBaseQuickAdapter.OnViewClickListener() {
            @Override
            public void onDelViewClickListener(int pos) {
                // Removes from the same list the caller passed to setImagesPathList, since the
                // field holds that reference.
                imagesPathList.remove(pos);
                adapter.notifyDataSetChanged();
                setAddPicView();
            }
        });
        picView.setAdapter(adapter);
        addView(picView);
        picView.setVisibility(View.GONE);  //默认隐藏
    }

    private void addVideoView(){
        videoLayout = new RelativeLayout(context);
        ScreenSizeUtil.configView(videoLayout, context, 210, 210, new int[]{10, 10, 10, 10}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});

        videoView = new VideoView(context);
        ScreenSizeUtil.configView(videoView, context, 210, 210, null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        videoLayout.addView(videoView);

        videoDel = new ImageView(context);
        ScreenSizeUtil.configView(videoDel, context, 50, 50, null, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        videoDel.setImageResource(R.drawable.image_delete);
        videoLayout.addView(videoDel);

        addView(videoLayout);
        videoLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the caller's list rather than a copy, so later deletes and the clear in setVideoPath
     * change it. A null list throws in setAddPicView.
     */
    public void setImagesPathList(ArrayList<String> list){
        imagesPathList = list;
        setAddPicView();
        videoPath = "";
        picView.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);
        adapter.setNewData(imagesPathList);
        adapter.notifyDataSetChanged();
    }

    private void setAddPicView(){

        // Rows grow with the list up to picRow. With 4 images and picRow 3, 4/3 = 1 is below 3, so
        // row = 2 and the height is (210 + 20) * 2 + 67 = 527.
        int row = ((imagesPathList.size()/3)<picRow)?((imagesPathList.size() / 3) + 1):picRow;
        ScreenSizeUtil.configView(this, context, (int) ScreenSizeUtil.uiWidth, (210 + 20) * row + 67, null, new int[]{30, 67, 30, 0});
        // The add button takes the cell after the last image, each cell 210 plus 20 spacing. With
        // 4 images it goes to column 4 % 3 = 1 and row 4 / 3 = 1, so left and top are 230 + 10 =
        // 240.
        ScreenSizeUtil.configView(addPic, context, 210, 210, new int[]{((imagesPathList.size()%3)*(210 + 20)) + 10, (imagesPathList.size()/3)*(210 + 20) + 10, 10, 10}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
    }

    public ArrayList<String> getImagesPathList() {
        return imagesPathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path){
        videoPath = path;
        // A null or empty path only stores the value and leaves the current view as it is.
        if(!MyStringUtil.isEmpty(videoPath)){
            // Choosing a video empties the image list, which also clears the caller's list if one
            // was passed in.
            imagesPathList.clear();
            setAddPicView();
            videoLayout.setVisibility(VISIBLE);
            picView.setVisibility(GONE);
            addPic.setVisibility(GONE);
            videoView.setVideoPath(videoPath);
            videoView.start();
            videoDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.stopPlayback();
                    videoPath = "";
                    videoLayout.setVisibility(GONE);
                    addPic.setVisibility(VISIBLE);
                }
            });
            // Restarting the same path on completion makes the video loop until it is deleted.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.setVideoPath(videoPath);
                    videoView.start();
                }
            });

        }

    }

    /**
     * Takes effect on the next setAddPicView call; nothing is laid out again here.
     */
    public void setPicRow(int picRow) {
        this.picRow = picRow;
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnViewClickListener{
        public void onAddBtnClick();
        public void onPicViewItemClick();
    }
}
