/*
 * Base class for list tabs that show rows from a news cursor. Each subclass supplies a loader id
 * and builds the CursorLoader query. This class injects newsFacade, inflates the list, attaches a
 * cursor adapter that starts empty, and starts the loader, whose results are swapped into the
 * adapter. Loaders live in the activity's LoaderManager keyed by getIdLoader, so sibling tabs in
 * one activity need distinct ids.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.adapter.MDOverMcDonaldsCursorAdapter;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import javax.inject.Inject;

public abstract class AbstractOverMcDonaldsFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = AbstractOverMcDonaldsFragment.class.getSimpleName();
    protected static final String ARG_NEWS_LIST = "news_list";

    protected MDOverMcDonaldsCursorAdapter mcDoverMcDonaldsAdapter;

    @Inject
    NewsFacade newsFacade;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

        if (!getArguments().containsKey(ARG_NEWS_LIST)) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built, so injection and loading are skipped as well.
        if (container == null) {
            return null;
        }

        // Must come before initData, which hands newsFacade to the adapter.
        MDApplication.getApplicationComponent(getContext()).inject(this);

        View viewFragment = inflater.inflate(R.layout.view_over_mcdonalds_tab, container, false);

        initData(viewFragment);

        refreshData();

        return viewFragment;
    }

    private void initData(View viewFragment) {
        ListView listView = (ListView) viewFragment.findViewById(android.R.id.list);
        mcDoverMcDonaldsAdapter = new MDOverMcDonaldsCursorAdapter(getActivity(), null, newsFacade);
        listView.setAdapter(mcDoverMcDonaldsAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void refreshData() {
        Loader<Cursor> loader = getActivity().getSupportLoaderManager().getLoader(getIdLoader());
        // The first call creates the loader. Later calls restart it, which drops its old result
        // and queries again, so calling refreshData reloads the list.
        if (loader == null) {
            getActivity().getSupportLoaderManager().initLoader(getIdLoader(), null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(getIdLoader(), null, this);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is handled like a missing adapter: nothing is swapped and the current rows
        // stay.
        if (mcDoverMcDonaldsAdapter != null && cursor != null) {
            mcDoverMcDonaldsAdapter.swapCursor(cursor);
        } else {
            Log.v(TAG, "OnLoadFinished: mAdapter is null");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        if (mcDoverMcDonaldsAdapter != null) {
            // Drops the adapter's reference to the cursor that the loader is about to release.
            mcDoverMcDonaldsAdapter.swapCursor(null);
        } else {
            Log.v(TAG, "OnLoadFinished: mAdapter is null");
        }
    }

    protected abstract int getIdLoader();
}
