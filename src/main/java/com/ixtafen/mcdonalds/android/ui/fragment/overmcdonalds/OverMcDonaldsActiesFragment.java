/*
 * Tab that lists rows of the news content URI whose category_id is 1, sorted by sort_order
 * ascending. The base class handles the adapter and the loader callbacks.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ixtafen.mcdonalds.database.model.DataContract;

public class OverMcDonaldsActiesFragment extends AbstractOverMcDonaldsFragment {

    public static OverMcDonaldsActiesFragment newInstance() {
        // An empty but non-null bundle, because the base onCreate calls containsKey on the
        // arguments.
        Bundle args = new Bundle();

        OverMcDonaldsActiesFragment fragment = new OverMcDonaldsActiesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getIdLoader() {
        // Distinct from the sibling tabs' ids, because all of their loaders share the activity's
        // LoaderManager.
        return 345;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String selection = "category_id = ?";
        String[] selectionArgs = new String[]{"1"};

        String order = "sort_order ASC ";

        return new CursorLoader(getActivity(), DataContract.getContentUri("news"), null, selection, selectionArgs, order);
    }
}
