/*
 * Binds news comment rows: avatar, nickname, minute timestamp, like count, area and expandable
 * text. Each row also gets a nested list of replies condensed to at most four entries. Listeners
 * created per bind hold this adapter and the item. Through them, the like, long-press, reply and
 * report handlers use the adapter's api, token, uid, source and from fields and its one lazily
 * made report dialog.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.view.ExpandableTextView;
import cn.com.galvevio.ent.view.NoScrolListView;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends DefaultAdapter<NewsCommentEntity> {

    /**
     * Static, so mids liked in one adapter also count as liked in every other NewsCommentAdapter
     * for the life of the process.
     */
    static ArrayList<String> likedMids = new ArrayList<>();

    final ApiService api = ApiClient.getService();
    String uid;
    String source;
    String token;
    private String channelId;
    String from;

    /**
     * Built on the first report and reused for all rows; the report listener dismisses it through
     * this field.
     */
    com.flyco.dialog.widget.ActionSheetDialog reportDialog;
    /**
     * ReportReasonListener indexes this array with the tapped sheet position, so the order must
     * match what the sheet shows.
     */
    final String[] reportReasons = new String[]{"反动言论", "广告营销", "淫秽色情", "人身攻击", "虚假中奖"};

    // Lets the item listeners open the private report dialog.
    static void openReportDialog(NewsCommentAdapter adapter, NewsCommentEntity item) {
        adapter.showReportDialog(item);
    }

    public NewsCommentAdapter(Context context, String channelId, String token, String uid, String wbUserId, String from) {
        super(context, R.layout.adapter_comment);
        this.channelId = channelId;
        // The constructor's wbUserId is stored as source, which the like request sends.
        source = wbUserId;
        this.token = token;
        this.uid = uid;
        this.from = from;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int itemType, NewsCommentEntity item) {
        ImageView headIv = (ImageView) holder.findViewById(R.id.head_iv);
        ImageLoader2.display(context, item.wbProfileImg, headIv, R.drawable.default_header);
        holder.setText(R.id.user_name_tv, item.nick);
        holder.setText(R.id.time_tv, DateUtils.formatTimestampMinute(item.time));
        holder.setText(R.id.dianzan_tv, item.agree + "");
        holder.setText(R.id.location_tv, item.area);
        View view = holder.getConvertView();
        bindReplies(holder, item);
        ExpandableTextView expandTextView = (ExpandableTextView) holder.findViewById(R.id.expand_text_view);

        // The look-more label is set only when a context exists.
        if (context != null) {
            expandTextView.setLookMoreText(context.getString(R.string.all_content));
        }
        expandTextView.setText(item.content);
        view.setOnLongClickListener(new NewsLongClickListener(this, expandTextView, item));
        setLikeListener(holder, item);
        // The reply listener, like the others, is rebuilt on each bind so a recycled row acts on
        // its current item.
        holder.setOnClickListener(R.id.reply_tv, new NewsReplyClickListener(this, item));
    }

    /**
     * The listener is replaced on every show, so the report goes to the item that opened the
     * dialog most recently.
     */
    private void showReportDialog(NewsCommentEntity item) {
        if (reportDialog == null) {
            reportDialog = new com.flyco.dialog.widget.ActionSheetDialog(context, reportReasons, null);
        }
        reportDialog.title("请选择举报的理由").titleTextSize_SP(14.5F).show();
        reportDialog.setOnOperItemClickL(new ReportReasonListener(this, item));
    }


    private void setLikeListener(ViewHolder holder, NewsCommentEntity item) {
        holder.setOnClickListener(R.id.dianzan_layout, new LikeClickListener(this, item, holder));
    }

    /**
     * Shows replies compactly and passes the full list too. For example, 2 replies show both. 3
     * show first, placeholder, last. 6 show first, second, placeholder, sixth.
     */
    private void bindReplies(ViewHolder holder, NewsCommentEntity item) {
        NoScrolListView lv = (NoScrolListView) holder.findViewById(R.id.inner_lv);
        // The adapter is cleared when there are no replies, so a recycled row does not keep the
        // previous item's replies.
        if (ListUtils.isEmpty(item.replyList)) {
            lv.setAdapter(null);
            return;
        }
        List<CommentEntity> allReplies = item.replyList;
        if (ListUtils.isEmpty(allReplies)) {
            return;
        }
        List<CommentEntity> replies = new ArrayList<>();
        int count = allReplies.size();
        // Below three replies the original list is used as is; the branches below build a new
        // list.
        if (count < 3) {
            replies = allReplies;
        } else if (count == 3) {
            replies.add(allReplies.get(0));
            replies.add(createPlaceholderComment());
            replies.add(allReplies.get(count - 1));
        } else if (count > 3) {
            replies.add(allReplies.get(0));
            replies.add(allReplies.get(1));
            replies.add(createPlaceholderComment());
            replies.add(allReplies.get(count - 1));
        }

        // The reply adapter gets both the condensed rows and the full list, so the placeholder row
        // can stand for the replies left out.
        ReplyListAdapter adapter = new ReplyListAdapter(context, replies, allReplies);

        lv.setAdapter(adapter);
    }

    @NonNull
    private CommentEntity createPlaceholderComment() {
        // The placeholder carries only ui_type 1 and no comment data.
        CommentEntity entity = new CommentEntity();
        entity.ui_type = 1;
        return entity;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
