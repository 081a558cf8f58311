/*
 * Shows a star's photo list in a nine-grid image view. start puts the list in an Intent, initData
 * reads it back, and initViews attaches StarImageAdapter before passing the images to the grid.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.StarImageAdapter;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.StarInfo;

import com.jaeger.ninegridimageview.NineGridImageView;

import java.util.ArrayList;

public class StarImgActivity extends BaseActivity{

    @Bind(R.id.nine_gv) NineGridImageView mNineGv;
    private ArrayList<StarInfo.Img> images;
    private StarImageAdapter adapter;

    /**
     * putExtra treats the ArrayList as a Serializable value, so each StarInfo.Img must also be
     * serializable when the Intent is built.
     */
    public static void start(Context context,ArrayList<StarInfo.Img> images){
        Intent intent = new Intent(context,StarImgActivity.class);
        intent.putExtra("image_list",images);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_img;
    }

    @Override
    protected void initData() {
        images = (ArrayList<StarInfo.Img>) getIntent().getSerializableExtra("image_list");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("图片");
        adapter = new StarImageAdapter();
        // The adapter is set before the data, so the grid has it ready when setImagesData lays out
        // the images.
        mNineGv.setAdapter(adapter);
        mNineGv.setMaxSize(0);
        mNineGv.setImagesData(images);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return "明星主页_明星资料_写真";
    }
}
