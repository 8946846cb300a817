/*
 * Abstract container for picking either several images or one video. A subclass supplies every
 * size, margin, column count, row limit and drawable through the abstract getters. The constructor
 * builds the add button, a hidden image grid backed by BasePicListItemAdapter and a hidden video
 * box. setAddPicView then sizes the container, puts the add button in the next free cell and hides
 * it once the list is full. setImagesPathList shows the grid, setVideoPath swaps it for a looping
 * video, and both image and video deletes rerun setAddPicView so the layout follows the list.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片和视频的view容器
 */
public abstract class BaseAddVideoOrImageView extends RelativeLayout {

    private ImageView addPic;
    private ArrayList<String> imagesPathList;
    private BasePicListItemAdapter adapter;
    private RecyclerView picView;
    private String videoPath;
    private VideoView videoView;
    private RelativeLayout videoLayout;
    private ImageView videoDel;
    private Context context;

    public BaseAddVideoOrImageView(Context context) {
        this(context,null);
    }

    public BaseAddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BaseAddVideoOrImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // configView runs from this constructor, so the abstract getters are called before any
        // subclass field is assigned. They must return values that don't depend on subclass
        // constructor state.
        configView();
    }

    /**
     * Capacity of the grid. For example, 3 columns and 2 rows allow 6 images before isShowAddView
     * hides the add button.
     */
    protected int getMaxPicNumber(){
        return getSpanCount() * getPicRow();
    }

    private void configView(){

        imagesPathList = new ArrayList<>();

        addPic = new ImageView(context);
        addPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addPic.setImageResource(getAddPicIds());
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddBtnClick();
            }
        });
        // Needs imagesPathList created above, as it reads its size.
        setAddPicView();
        addPicsView();
        addVideoView();
        addView(addPic);

    }

    private void addPicsView(){
        picView = new RecyclerView(context);
        ViewSizeUtil.configViewInRelativeLayout(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{ALIGN_PARENT_LEFT});
        // The column count comes from getSpanCount, the same value setAddPicView uses, so the add
        // button lines up with the grid cells.
        picView.setLayoutManager(new GridLayoutManager(context,getSpanCount(),GridLayoutManager.VERTICAL, false));
        adapter = new BasePicListItemAdapter(imagesPathList);

        picView.setAdapter(adapter);
        addView(picView);
        picView.setVisibility(View.GONE);  //默认隐藏
    }

    private void addVideoView(){
        videoLayout = new RelativeLayout(context);
        ViewSizeUtil.configViewInRelativeLayout(videoLayout,getVideoWidth(), getVideoHeight(),new int[]{ALIGN_PARENT_LEFT});

        videoView = new VideoView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoView, getVideoWidth(), getVideoHeight(), new int[]{ CENTER_IN_PARENT});
        videoLayout.addView(videoView);

        videoDel = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoDel, getDelPicWidth(), getDelPicHeight(), new int[]{ALIGN_PARENT_RIGHT});
        videoDel.setImageResource(getDelPicIds());
        videoLayout.addView(videoDel);

        addView(videoLayout);
        videoLayout.setVisibility(View.GONE);
    }

    public void setImagesPathList(ArrayList<String> list){
        // The caller's list itself is kept, so adapter deletes and the clear in setVideoPath
        // change it. A null list fails in setAddPicView.
        imagesPathList = list;
        setAddPicView();
        videoPath = "";
        picView.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);
        adapter.setNewData(imagesPathList);
        adapter.notifyDataSetChanged();
    }

    private void setAddPicView(){

        // Rows follow the list size but stop at getPicRow; margin arrays are left, top, right,
        // bottom. Take 4 columns, 2 rows, pic height 80, child margins of 5 and a parent top
        // margin of 10. Then 5 images give 5/4 = 1, below 2, so row = 2 and the height is (80 + 5
        // + 5) * 2 + 10 = 190.
        int row = ((imagesPathList.size()/getSpanCount())<getPicRow())?((imagesPathList.size() / getSpanCount()) + 1):getPicRow();
        ViewSizeUtil.configViewInLinearLayout(this, ViewGroup.LayoutParams.MATCH_PARENT, (getPicHeight() + getChildMargins()[1] + getChildMargins()[3]) * row + getParentMargins()[1],getParentMargins(),getParentPadding());
        // The add button takes the cell after the last image. With the values above and a pic
        // width of 80, column 5 % 4 = 1 and row 5 / 4 = 1 give left 1 * (80 + 5 + 5) + 5 = 95 and
        // top 95.
        ViewSizeUtil.configViewInRelativeLayout(addPic,getPicWidth(), getPicHeight(),
                new int[]{(imagesPathList.size()%getSpanCount())*(getPicWidth() + getChildMargins()[0] + getChildMargins()[2])
                        + getChildMargins()[0],
                        ((imagesPathList.size()/getSpanCount())) * (getPicHeight() + getChildMargins()[1] + getChildMargins()[3]) + getChildMargins()[1],0,0},null,new int[]{ALIGN_PARENT_LEFT});
        isShowAddView();
    }

    private void isShowAddView(){
        // The list is full at getMaxPicNumber. With 4 columns and 2 rows the button shows for 0 to
        // 7 images and hides at 8.
        if(imagesPathList.size()<getMaxPicNumber()){
            addPic.setVisibility(VISIBLE);
        }else {
            addPic.setVisibility(GONE);
        }
    }

    public ArrayList<String> getImagesPathList() {
        return imagesPathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path){
        videoPath = path;
        // A null or empty path only stores the value. A non-empty one empties the image list, the
        // caller's list included.
        if(!MyStringUtil.isEmpty(videoPath)){
            imagesPathList.clear();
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
                    // Rerunning setAddPicView on the now empty list moves the add button to the
                    // first cell and shows it again through isShowAddView.
                    setAddPicView();
                }
            });
            // Completion restarts the same path, so the video loops until it is deleted.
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
     * 添加文件的监听事件
     */
    public abstract  void onAddBtnClick();

    /**
     * 添加图片按钮背景图片资源ID
     * @return
     */
    public abstract int getAddPicIds();

    /**
     * 删除按钮的图片资源ID
     * @return
     */
    public abstract int getDelPicIds();

    /**
     * 添加按钮一行中的添加图片个数
     * @return
     */
    public abstract int getSpanCount();

    /**
     * 添加图片的最大行数
     * @return
     */
    public abstract int getPicRow();

    /**
     * 添加图片的宽度(dp)
     * 建议不包含margin距离
     * @return
     */
    public abstract int getPicWidth();

    /**
     * 添加图片的高度(dp)
     * 建议不包含margin距离
     * @return
     */
    public abstract int getPicHeight();

    /**
     * 删除图片按钮的宽度
     * @return
     */
    public abstract int getDelPicWidth();

    /**
     * 删除图片按钮的高度
     * @return
     */
    public abstract int getDelPicHeight();

    /**
     * 视频控件的宽度(dp)
     * 建议不包含margin距离
     * @return
     */
    public abstract int getVideoWidth();

    /**
     * 视频控件的高度(dp)
     * 建议不包含margin距离
     * @return
     */
    public abstract int getVideoHeight();

    /**
     * 外层自身容器的内边距（dp）
     * 距离左上右下的距离
     * @return
     */
    public abstract int[] getParentPadding();

    /**
     * 外层自身容器的外边距（dp）
     * 距离左上右下的距离
     * @return
     */
    public abstract int[] getParentMargins();

    /**
     * 图片子控件的外边距(dp)
     * @return
     */
    public abstract int[] getChildMargins();

    /**
     * 图片子控件的内边距(dp)
     * @return
     */
    public abstract int[] getChildPadding();


    /**
     * 用于显示图片列表的适配器
     */
    private class BasePicListItemAdapter extends BaseQuickAdapter<String> {

        public BasePicListItemAdapter(List<String> data) {
            super(R.layout.pic_list_itme_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final String s) {

            RelativeLayout rootLayout = holder.getView(R.id.root_layout);
            // Each item is sized with getPicWidth, getPicHeight and getChildMargins, matching the
            // cell size setAddPicView assumes when it places the add button.
            ViewSizeUtil.configViewInLinearLayout(rootLayout,getPicWidth(),getPicHeight(),getChildMargins(),getChildPadding());

            ImageView picView = holder.getView(R.id.pic);
            ViewSizeUtil.configViewInRelativeLayout(picView,getPicWidth(),getPicHeight(),new int[]{CENTER_IN_PARENT});
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoShowView(mContext,"",s);
                }
            });

            ImageView delView = holder.getView(R.id.del_pic);
            ViewSizeUtil.configViewInRelativeLayout(delView,getDelPicWidth(),getDelPicHeight(),new int[]{ALIGN_PARENT_RIGHT});
            delView.setImageResource(getDelPicIds());

            // Paths are loaded as local files. An empty path clears the drawable so a recycled
            // holder doesn't keep a previous image.
            if(!MyStringUtil.isEmpty(s)){
                ImageLoaderUtils.getImageLoader().displayImage("file://"+s,picView);
            }else{
                picView.setImageDrawable(null);
            }

            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind, so the right item is
                    // removed after earlier deletes. The grid is then rebound and the add button
                    // moved back.
                    imagesPathList.remove(holder.getLayoutPosition());
                    adapter.notifyDataSetChanged();
                    setAddPicView();
                }
            });
        }
    }

}
