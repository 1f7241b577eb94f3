/*
 * Adapts a list to a spinner: count and item come straight from the list, and the position serves
 * as the id. Both getView and getDropDownView delegate to the subclass's setupView, so the closed
 * spinner and its drop-down rows look the same.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Spinner adapter over a list; subclasses build the row view, which serves both the closed spinner
 * and its drop-down.
 */
public abstract class GenericSpinnerAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<T> data;

    public GenericSpinnerAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Called for the selected view and for each drop-down row; convertView is a recycled row to
     * reuse, or null.
     */
    public abstract View setupView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setupView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setupView(position, convertView, parent);
    }
}
