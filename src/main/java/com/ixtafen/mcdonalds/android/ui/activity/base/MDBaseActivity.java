/*
 * Provides the shared frame for the app's screens. onCreate fills the managers and facades from
 * the application component, so a subclass must call super.onCreate before it uses any injected
 * field. When a subclass calls setContentView, its layout is wrapped in the drawer layout and the
 * side-menu adapter is created; until then drawerLayout and menuAdapter stay null, which onResume
 * and onBackPressed check for. The menu rows are rebuilt from the stored news each time the drawer
 * opens or the screen resumes. A row tap either opens a campaign's news item or passes the row's
 * own position to the navigation manager.
 */
package com.ixtafen.mcdonalds.android.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.models.MenuCampaignItemView;
import com.ixtafen.mcdonalds.android.models.MenuItemView;
import com.ixtafen.mcdonalds.android.ui.activity.account.LoginActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.adapter.MDMenuListAdapter;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base of the app's screens: the side menu in a drawer around the content, the action bar with Up
 * navigation and the settings item, and the account check before account-only jobs.
 */
public class MDBaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Opens the screens for ordinary menu rows, campaign news items and the settings item.
     */
    @Inject
    protected MDNavigationManager navigationManager;

    @Inject
    @Named("account_manager")
    protected AccountManager accountManager;

    @Inject
    @Named("coupon_manager")
    protected MDCouponManager couponManager;

    @Inject
    protected LoyaltyCardManager loyaltyCardManager;

    @Inject
    protected ProfileFacade profileFacade;

    @Inject
    protected MDActivityTracking activityTracking;

    @Inject
    protected TagManager tagManager;

    /**
     * Public, unlike the other injected fields; each menu reload reads all stored news through it.
     */
    @Inject
    public NewsFacade newsFacade;

    @Inject
    protected MDTracking mdTracking;

    @Inject
    protected MDFlagsManager flagsManager;

    /**
     * Set only by setContentView, so it stays null for a subclass that never calls it;
     * onBackPressed tests for that.
     */
    protected DrawerLayout drawerLayout;

    /**
     * Also created in setContentView; onResume treats null as "no menu yet" and skips the reload.
     */
    protected MDMenuListAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before control returns to a subclass's onCreate, so the injected fields are ready
        // for the rest of that method.
        getApplicationComponent().inject(this);
    }

    public AppComponent getApplicationComponent() {
        // The application is looked up through this context on every call; the component is not
        // cached here.
        return MDApplication.getApplicationComponent(this);
    }

    /**
     * The screen's layout goes into the content frame of the drawer; the drawer holds the side
     * menu.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The base layout is always used, whatever ID is passed in; the requested layout is then
        // inflated into base_content with attachToRoot true, so it becomes a child of that frame.
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);

        drawerLayout = (DrawerLayout) findViewById(R.id.base_drawer_layout);
        ListView menuList = (ListView) findViewById(R.id.base_menu_list);
        // A new adapter tied to this activity is made on every call and bound to the side-menu
        // list.
        menuAdapter = new MDMenuListAdapter(this);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(this);
        // Rebuilding on open keeps the rows in line with news stored while the drawer was shut.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                reloadMenu();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is no menu to refresh until setContentView has run.
        if (menuAdapter != null) {
            reloadMenu();
        }
    }

    /**
     * Campaign rows follow the stored news, so they are handed to the navigation manager before
     * the rows are rebuilt.
     */
    protected void reloadMenu() {
        // Both steps need setContentView to have run first, since menuAdapter is null before then.
        navigationManager.setCampaignItems(newsFacade.getAll(this));
        menuAdapter.reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItemView item = menuAdapter.getItem(position);
        drawerLayout.closeDrawers();
        // Campaign rows carry no menu id of their own, so they open their news item directly.
        if (item instanceof MenuCampaignItemView) {
            navigationManager.startCampaignActivity(this, ((MenuCampaignItemView) item).getNewsItem());
        } else {
            // Passes the item's own position value, not the adapter position of the tapped row, so
            // the two may differ.
            navigationManager.performMenuAction(this, item.getPosition());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open side menu, and only leaves the screen when no drawer is open
        // or none was set up.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the title and shows the Up arrow; tapping that arrow finishes this screen in
     * onOptionsItemSelected.
     */
    protected void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // Each inflated item goes through the visibility hook with true, so the base hook leaves
        // every item shown.
        for (int i = 0; i < menu.size(); i++) {
            setMenuItemVisibility(menu.getItem(i), true);
        }
        return true;
    }

    /**
     * Called for every options item when the menu is built; subclasses override it to hide items.
     */
    protected void setMenuItemVisibility(MenuItem item, boolean visible) {
        item.setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen rather than starting a parent activity, so the user returns to
        // whichever screen lies below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.actionbar_settings) {
            navigationManager.startProfileActivity(this);
            return true;
        }
        // Any other item falls through to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a user without a login to the login screen, and a logged in user whose account is not
     * complete and verified to the account screen. Does nothing otherwise.
     */
    public void checkAccount() {
        if (!profileFacade.isLogin(this)) {
            // The login and account screens use different request codes, so the caller's
            // onActivityResult can tell which check started a screen.
            startActivityForResult(LoginActivity.newInstance(this, null), AppDefinitions.REQUEST_CODE_LOGIN);
        } else if (!accountManager.accountIsCompleteAndVerified()) {
            startActivityForResult(new Intent(this, ProfileAccountActivity.class), AppDefinitions.REQUEST_CODE_ACCOUNT);
        }
    }
}
