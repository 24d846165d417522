/*
 * Turns the current symbol's headlines, held by a NewsListScreen, into news rows. getCount reports
 * at least one row, so an empty or null list still shows a single blank row. A non-zero maxLine
 * caps the count. getView inflates a new row on every call and fills it in RSS style or standard
 * style, depending on hasRSSNewsHeadlines. A headline reading exactly "No news available" marks a
 * placeholder, which is drawn grey and non-clickable with some parts hidden. unSubscribe and reset
 * empty the headline list, and updateUI posts a refresh to the UI thread.
 */
package com.selmetor.mobilepro.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.news.NewsEntryBean;
import com.selmetor.mobilepro.bean.news.NewsListScreen;
import com.selmetor.mobilepro.core.BaseActivity;

public class NewsListAdapter extends BaseAdapter
{
    private BaseActivity context; // Android context to be passed here
    private NewsListScreen newsListScreen;
    
    /**
     * Zero means no cap on the row count.
     */
    private int maxLine = 0;

    public NewsListAdapter(BaseActivity context, NewsListScreen newsListScreen)
    {
        this.context = context;
        this.newsListScreen = newsListScreen;
    }
    
    public void setMaxLine(int maxLine)
    {
        this.maxLine = maxLine;
    }

    // Mandatory override 1 of 4
    public Object getItem(int index)
    {
        // Returns the position itself rather than the headline entry.
        return index;
    }

    // Mandatory override 2 of 4
    public long getItemId(int index)
    {
        return index;
    }

    // Mandatory override 3 of 4: Return how many rows to display.
    public int getCount()
    {
        // For example: 12 headlines with maxLine 5 gives 5 rows, maxLine 0 gives 12, and an empty
        // or null list gives 1.
        int numResults = 1;
        if (newsListScreen.getCurrentSymbolHeadLines() != null)
        {
            numResults = newsListScreen.getCurrentSymbolHeadLines().size();
            boolean emptyList = (numResults == 0);
            if (emptyList)
                numResults = 1;
            else
            if (maxLine != 0 && maxLine < numResults)
                numResults = maxLine;
        }
        
        return (numResults);
    }

    // Mandatory override 4 of 4
    public View getView(int position, View v, ViewGroup parent)
    {
        // Inflate the row layout
        View vi;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The passed-in view v is never reused. Each row therefore starts from layout defaults,
        // which the fill methods rely on because they set only some properties.
        vi = inflater.inflate(R.layout.news_row, parent, false);

        // Fill the columns with appropriate values
        vi = vi.findViewById(R.id.newsLookupListRow);
       // With no headlines, the single row from getCount is returned unfilled. Otherwise position
       // stays below the list size, because the count never exceeds it.
       if (newsListScreen.getCurrentSymbolHeadLines() != null &&
               newsListScreen.getCurrentSymbolHeadLines().size() > 0)
       {
           NewsEntryBean entry = (NewsEntryBean) newsListScreen.getCurrentSymbolHeadLines().get(position);
           if (newsListScreen.hasRSSNewsHeadlines())
           {
               fillRSSNewsTable(vi,entry);                   
           }
           else
           {
            fillNewsTable(vi,entry);
        }

       }

        return (vi);
    }
    
    private void fillNewsTable(View v, NewsEntryBean newsEntry)
    {
        // The match is exact and case-sensitive, so any other text is treated as a real headline.
        boolean noNews = (newsEntry.getHeadLine().equals("No news available")) ? true : false;
       
        TextView tv = (TextView)v.findViewById(R.id.txtNewsHeadline);
        tv.setTextAppearance(context, R.style.ds_21_b_lightblue);
        tv.setText(newsEntry.getHeadLine());        
        if (noNews)
        {
            v.setClickable(false);
            // Converts 7dp of top padding and a 45dp height to pixels for the screen density,
            // truncating. At density 2.0 these give 14 and 90 pixels.
            int pixalP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources()
                    .getDisplayMetrics());
            tv.setPadding(0, pixalP, 0, 0);
            pixalP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources()
                    .getDisplayMetrics());
            tv.setHeight(pixalP);
            tv.setTextColor(Color.GRAY);
            
        }
        
        tv = (TextView) v.findViewById(R.id.rssFeedIcon);
        // The provider names are compared case-insensitively; these two providers and the
        // placeholder get no RSS icon.
        if (newsEntry.getProvider().equalsIgnoreCase("Marketwatch.com")
                || newsEntry.getProvider().equalsIgnoreCase("BusinessWire")
                || noNews == true)
        {
            tv.setVisibility(View.GONE);
        }
        else
        {
            tv.setVisibility(View.VISIBLE);        
        }
        
        tv = (TextView) v.findViewById(R.id.txtNewsDate);
        tv.setText(newsEntry.getStoryDate());
        if (noNews)
            tv.setVisibility(View.INVISIBLE);
        
        tv = (TextView)v.findViewById(R.id.txtNewsProvider);
        // The "| " prefix separates the provider from the date shown before it.
        tv.setText("| " + newsEntry.getProvider());
        tv.setVisibility(View.VISIBLE);
        if (noNews)
        {
            tv.setVisibility(View.GONE);    
        }
        // The story id is stored on the row but never shown.
        tv = (TextView)v.findViewById(R.id.txtNewsStoryId);
        tv.setText(newsEntry.getStoryId());
        tv.setVisibility(View.GONE);
        
        tv = (TextView) v.findViewById(R.id.newsArrow);
        if (noNews)
            tv.setVisibility(View.INVISIBLE);
        else
            tv.setVisibility(View.VISIBLE);
    }
    
    private void fillRSSNewsTable(View v, NewsEntryBean newsEntry)
    {
        boolean noNews = (newsEntry.getHeadLine().equals("No news available")) ? true : false;
        TextView tv = (TextView) v.findViewById(R.id.rssFeedIcon);
        // The icon is only ever made visible here; for the placeholder it keeps its layout
        // default.
        if (noNews == false)
        {
            tv.setVisibility(View.VISIBLE);
        }

        tv = (TextView) v.findViewById(R.id.txtNewsHeadline);
        tv.setTextAppearance(context, R.style.ds_21_b_lightblue);
        tv.setText(newsEntry.getHeadLine());
        
        if (noNews)
        {
            v.setClickable(false);
            int pixalP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources()
                    .getDisplayMetrics());
            tv.setPadding(0, pixalP, 0, 0);
            pixalP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources()
                    .getDisplayMetrics());
            tv.setHeight(pixalP);
            tv.setTextColor(Color.GRAY);
        }

        tv = (TextView)v.findViewById(R.id.txtNewsDate);
        tv.setText(newsEntry.getStoryDate());
        
        // Unlike the standard layout, the date is shown even for the placeholder.
        tv.setVisibility(View.VISIBLE);
        
        tv = (TextView) v.findViewById(R.id.txtNewsProvider);
        
        // Rows in RSS style never show the provider.
        tv.setVisibility(View.GONE);

        tv = (TextView) v.findViewById(R.id.newsArrow);
        if (noNews == false)
            tv.setVisibility(View.VISIBLE);
    }

    protected void updateUI()
    {
        context.runOnUiThread(new Runnable()
        {
            public void run()
            {
                notifyDataSetChanged();
            }
        });
    }
    
    /**
     * Empties the list in place without calling notifyDataSetChanged; reset instead delegates the
     * clearing to clearCurrentSymbolHeadLines.
     */
    public void unSubscribe()
    {
        if (newsListScreen.getCurrentSymbolHeadLines() != null)
            newsListScreen.getCurrentSymbolHeadLines().clear();
    }
    
    public void reset()
    {
        if (newsListScreen.getCurrentSymbolHeadLines() != null)
        {
            newsListScreen.clearCurrentSymbolHeadLines();
        }

    }

}
