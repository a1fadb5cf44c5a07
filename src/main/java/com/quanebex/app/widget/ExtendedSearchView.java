/*
 * A SearchView that tracks whether it is expanded as an action view and keeps the typed query when
 * it expands.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

public class ExtendedSearchView extends SearchView
{
    private boolean expanded;
    
    public ExtendedSearchView(Context context)
    {
        this(context, null);
    }
    
    public ExtendedSearchView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public ExtendedSearchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    public boolean isExpanded()
    {
        return expanded;
    }
    
    @Override
    public void onActionViewExpanded()
    {
        // Set before the super call, so isExpanded already returns true while the superclass
        // expands.
        expanded = true;
        
        // Keep the current query across the expansion
        String queryBeforeExpand = getQuery().toString();
        
        // The query is saved before the superclass expands and set back afterwards. Submit is
        // false, so the text is restored without submitting a search.
        super.onActionViewExpanded();
        
        // Restore any existing query
        setQuery(queryBeforeExpand, false);
    }
    
    @Override
    public void onActionViewCollapsed()
    {
        super.onActionViewCollapsed();
        
        // Cleared only after the superclass collapse has run.
        expanded = false;
    }
    
    @Override
    public void invalidate()
    {
        super.invalidate();
    }
}
