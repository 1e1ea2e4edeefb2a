package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.ixritix.forum.R;

/**
 * The login form (fragment_login_main), bound by LoginFragment.onCreateView from the views it has
 * found: account and password with their input layouts, submit, the contact row and the panel around it
 * (lookupLayout, shown by forgot password)
 * and go-to-register. The player search screen (activity_player_search) binds it through inflate:
 * toolbar, back, section tabs, keyword field, the "please log in" row, progress, the results grid
 * and the error view. Each role leaves the other role's views null.
 */
public final class PlayerSearchBinding {

    public final View root;

    public final Button buttonSubmit;

    public final EditText editTextPassword;

    public final EditText editTextUserId;

    public final RelativeLayout layoutOtherInfo;

    public final RelativeLayout lookupLayout;

    public final TextInputLayout layoutPassword;

    public final TextInputLayout layoutUserId;

    public final TextView textViewForget;

    public final TextView textViewGoRegister;

    public final Toolbar toolbarPlayerSearch;

    public final ImageView imageviewGoback;

    public final TabLayout tabsTop;

    public final TextInputLayout searchInputLayout;

    public final TextInputEditText searchEditText;

    public final LinearLayout llLogin;

    public final ProgressBar progressbarPlayerSearch;

    public final RecyclerView rvPlayer;

    public final MemberErrorBinding includeActivityError;

    /** The names the player search helpers (PlayerSearchSetupTask, SearchEditorActionListener,
     * TabSelectionHandler, PlayerSearchClickListener/DelayTask) use for the results grid, the tabs
     * and the keyword field. */
    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final TextInputEditText searchInput;

    public PlayerSearchBinding(ScrollView root, Button buttonSubmit, EditText editTextPassword, EditText editTextUserId,
                               RelativeLayout layoutOtherInfo, RelativeLayout lookupLayout, TextInputLayout layoutPassword, TextInputLayout layoutUserId,
                               TextView textViewForget, TextView textViewGoRegister) {
        this.root = root;
        this.buttonSubmit = buttonSubmit;
        this.editTextPassword = editTextPassword;
        this.editTextUserId = editTextUserId;
        this.layoutOtherInfo = layoutOtherInfo;
        this.lookupLayout = lookupLayout;
        this.layoutPassword = layoutPassword;
        this.layoutUserId = layoutUserId;
        this.textViewForget = textViewForget;
        this.textViewGoRegister = textViewGoRegister;
        this.toolbarPlayerSearch = null;
        this.imageviewGoback = null;
        this.tabsTop = null;
        this.searchInputLayout = null;
        this.searchEditText = null;
        this.llLogin = null;
        this.progressbarPlayerSearch = null;
        this.rvPlayer = null;
        this.includeActivityError = null;
        this.recyclerView = null;
        this.tabLayout = null;
        this.searchInput = null;
    }

    private PlayerSearchBinding(View root) {
        this.root = root;
        this.buttonSubmit = null;
        this.editTextPassword = null;
        this.editTextUserId = null;
        this.layoutOtherInfo = null;
        this.lookupLayout = null;
        this.layoutPassword = null;
        this.layoutUserId = null;
        this.textViewForget = null;
        this.textViewGoRegister = null;
        this.toolbarPlayerSearch = root.findViewById(R.id.toolbar_player_search);
        this.imageviewGoback = root.findViewById(R.id.imageview_goback);
        this.tabsTop = root.findViewById(R.id.tabs_top);
        this.searchInputLayout = root.findViewById(R.id.search_input_layout);
        this.searchEditText = root.findViewById(R.id.search_edit_text);
        this.llLogin = root.findViewById(R.id.ll_login);
        this.progressbarPlayerSearch = root.findViewById(R.id.progressbar_player_search);
        this.rvPlayer = root.findViewById(R.id.rv_player);
        this.includeActivityError = MemberErrorBinding.bind(root.findViewById(R.id.include_activity_error));
        this.recyclerView = rvPlayer;
        this.tabLayout = tabsTop;
        this.searchInput = searchEditText;
    }

    /** The player search screen (activity_player_search). */
    public static PlayerSearchBinding inflate(LayoutInflater inflater) {
        return new PlayerSearchBinding(inflater.inflate(R.layout.activity_player_search, null, false));
    }

    public View getRoot() {
        return root;
    }
}
