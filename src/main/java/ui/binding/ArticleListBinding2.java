package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The article sort dialog (dialog_fragment_article_sort): the current sort and the two choices over a dismissing backdrop. */
public final class ArticleListBinding2 implements BaseBinding {

    public final RelativeLayout root;

    public final RelativeLayout rlArticleSort;

    public final TextView tvSortType;

    public final TextView btnLatestReply;

    public final TextView btnLatestArticle;

    private ArticleListBinding2(RelativeLayout root) {
        this.root = root;
        rlArticleSort = root;
        tvSortType = root.findViewById(R.id.tv_sort_type);
        btnLatestReply = root.findViewById(R.id.btn_latest_reply);
        btnLatestArticle = root.findViewById(R.id.btn_latest_article);
    }

    public static ArticleListBinding2 inflate(LayoutInflater inflater) {
        return new ArticleListBinding2((RelativeLayout) inflater.inflate(R.layout.dialog_fragment_article_sort, null, false));
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
