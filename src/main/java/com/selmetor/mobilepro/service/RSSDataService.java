/*
 * Loads RSS feeds and news articles in the background and reports through AsyncCallback.
 * fetchAllNewsArticles starts a MarketNewsFetcher and one RSSNewsFetcher per selected feed. These
 * all share one task list and one article list, while AggregateNewsResultThread polls until every
 * fetcher is done and then sends the combined AllSourcesNews. A CancelTask on the static timer
 * fires 20 seconds later, cancels fetchers still running and sends partial data or a failure. The
 * cancelTask field ties these together: a finishing side cancels it, and the aggregator checks it
 * before reporting.
 */
package com.selmetor.mobilepro.service;

import android.content.Context;
import android.os.AsyncTask;

import com.vallevik.news.GetMarketNewsEnum;
import com.vallevik.news.NewsManager;
import com.selmetor.executor.ExecutorGroup;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.AllSourcesNews;
import com.selmetor.mobilepro.bean.RSSArticle;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.ETUserTask;
import com.selmetor.mobilepro.core.UserTask;
import com.selmetor.mobilepro.xml.RSSHandler;
import com.taldemex.async.AsyncCallback;
import com.taldemex.marketnews.MarketNews;
import com.taldemex.marketnews.MarketNewsList;
import com.taldemex.result.Fault;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RSSDataService {

    /**
     * Created lazily by getInstance; the context given on the first call is kept for the process.
     */
    private static RSSDataService instance = null;
    private Context context = null;
    // Timers
    private static final Timer cancelTaskTimer = new Timer();
    /**
     * Most recent timeout task, replaced by each fetchArticles(feed) and fetchAllNewsArticles call
     * and read by the fetchers and the aggregator to learn whether the timeout already fired.
     */
    private CancelTask cancelTask = null;
    // constants
    private static final long CANCEL_TIMEOUT = (10 * 2) * 1000;  // 20seconds

    public RSSDataService(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static RSSDataService getInstance(Context context) {

        if (instance == null) {
            instance = new RSSDataService(context);
        }
        return instance;
    }

    /**
     * Runs on the shared executor, so the callback is invoked on that thread. IO, SAX and parser
     * configuration errors fail at once; any other exception is only printed and falls through to
     * the null check below.
     */
    public void getSource(final URL feedURL, final AsyncCallback callback) {
        Executor exc = ExecutorGroup.getExecutor();
        exc.execute(new Runnable() {
            public void run() {
                RSSHandler handler = new RSSHandler();
                RSSFeed feed = null;
                Fault fault = new Fault();
                try {
                    feed = handler.createFeed(feedURL);
                } catch (IOException ioexcp) {
                    ETLog.e("RSSDataService IO", ioexcp.toString());
                    fault.getError().add(generateError());
                    callback.onFailure(fault.getError());
                    return;
                } catch (SAXException saxexp) {
                    ETLog.e("RSSDataService SAX", saxexp.toString());
                    fault.getError().add(generateError());
                    callback.onFailure(fault.getError());
                    return;
                } catch (ParserConfigurationException parseExcp) {
                    ETLog.e("RSSDataService ParserConfig", parseExcp.toString());
                    fault.getError().add(generateError());
                    callback.onFailure(fault.getError());
                    return;
                } catch (Exception excp) {
                    excp.printStackTrace();
                }
                // A parsed feed with no title or no link counts as invalid and is reported as a
                // failure.
                if (feed == null || feed.getTitle() == null || feed.getLink() == null) {
                    ETLog.e("RSSDataService: ", "Failed");
                    fault.getError().add(generateError());
                    callback.onFailure(fault.getError());
                } else {
                    callback.onSuccess(feed, fault.getError());
                }
            }
        });
    }

    /**
     * Builds the one error used for every feed failure, with a fixed code and type and a
     * description read from resources through the stored context.
     */
    private com.taldemex.result.Error generateError() {
        com.taldemex.result.Error error = new com.taldemex.result.Error();
        error.setErrorCode(new BigInteger("7501"));
        error.setErrorType(new BigInteger("2"));
        error.setErrorDescription(context.getString(R.string.invalid_rss_feed_err_msg));
        return error;
    }

    /**
     * Single-feed mode: if the fetcher finishes first it cancels the timer and reports; if the
     * timer fires first it cancels the fetcher and reports failure.
     */
    public AsyncTask<RSSFeed, Void, java.util.ArrayList<RSSArticle>> fetchArticles(
            final RSSFeed feed,
            AsyncCallback callback) {

        Fault fault = new Fault();
        ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList = new ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>>();
        List<RSSArticle> rssNewsList = new ArrayList<RSSArticle>();
        cancelTask = new CancelTask(taskList, callback);
        // The fetcher's constructor adds it to taskList before it runs, so the timer can find and
        // cancel it.
        AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>> r_task = new RSSNewsFetcher(taskList, callback, rssNewsList).execute(feed);
        cancelTaskTimer.schedule(cancelTask, CANCEL_TIMEOUT);
        return r_task;
    }

    /**
     * No timeout applies here, and the callback runs only when getArticles returns a non-null
     * list.
     */
    public void fetchArticles(final String articleURL, final AsyncCallback callback) {
        Executor exc = ExecutorGroup.getExecutor();
        exc.execute(new Runnable() {
            public void run() {
                RSSHandler handler = new RSSHandler();
                Fault fault = new Fault();
                List<RSSArticle> list = handler.getArticles(articleURL);
                if (list != null) {
                    callback.onSuccess(list, fault.getError());
                }
            }
        });
    }

    /**
     * The returned list holds the live RSS fetchers; each removes itself when done, so it shrinks
     * as feeds complete.
     */
    public ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> fetchAllNewsArticles(BaseActivity parent,
                                                                                           AsyncCallback callback, List<RSSFeed> feeds) {

        ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList = new ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>>();
        List<RSSArticle> rssNewsList = new ArrayList<RSSArticle>();

        // Create the feature market news fetcher
        MarketNewsFetcher m_task = new MarketNewsFetcher(parent, callback, taskList, rssNewsList);
        // Started before the CancelTask is built, because the timer checks this task's status to
        // decide between partial success and failure.
        m_task.execute();

        cancelTask = new CancelTask(taskList, callback, m_task, rssNewsList);
        cancelTaskTimer.schedule(cancelTask, CANCEL_TIMEOUT);

        for (RSSFeed feed : feeds) {
            // Create the fetchers for rss feeds
            if (feed.getSelectedFlag() == 1) {
                // Only feeds whose selected flag is 1 are fetched; with none selected, the
                // aggregator waits on market news alone.
                new RSSNewsFetcher(taskList, rssNewsList, callback, m_task).execute(feed);
            }
        }

        AggregateNewsResultThread thrd = new AggregateNewsResultThread(taskList, rssNewsList, callback, m_task);
        // The thread's result is delivered through the callback rather than returned.
        thrd.start();  // It will return data when all the tasks have completed or on time out

        return taskList;
    }

    /**
     * Stops a pending timeout from reporting; clearing the field also makes the aggregator's loop
     * stop without sending a result.
     */
    public void cancelTimerTask() {
        if (cancelTask != null) {
            cancelTask.cancel();
            cancelTask = null;
        }
    }

    /**
     * Fetches market news but never calls the outer callback; it only stores the list for the
     * timer or aggregator to read once its status is FINISHED.
     */
    private class MarketNewsFetcher extends ETUserTask<Void, Void, MarketNewsList> {

        List<MarketNews> marketNewsList = null;
        Fault fault = new Fault();
        final ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList;
        final List<RSSArticle> rssNewsList;
        final AsyncCallback callback;

        public MarketNewsFetcher(BaseActivity parent, AsyncCallback callback,
                                 ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                                 List<RSSArticle> rssNewsList) {
            super(parent);
            this.taskList = taskList;
            this.rssNewsList = rssNewsList;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {

        }

        /**
         * Requests market news for one fixed provider through NewsManager, passing the callback
         * that ETUserTask supplies.
         */
        @Override
        public void doDAOServiceCall(AsyncCallback callback, Void... arg0) {
            HashMap<GetMarketNewsEnum, String> map = new HashMap<GetMarketNewsEnum, String>();
            map.put(GetMarketNewsEnum.PROVIDER, "MarketWatch.com");
            NewsManager.INSTANCE.getMarketNews(false, callback, map);
        }

        /**
         * The list is stored only when both the result and its error list are non-null; otherwise
         * it stays null and AllSourcesNews is built with a null market list.
         */
        @Override
        public void onPostExecute(com.selmetor.mobilepro.core.ETTaskResult<MarketNewsList> result) {

            if (result != null && result.getErrorList() != null) {

                MarketNewsList response = result.getData();
                if (response != null) {
                    marketNewsList = response.getMarketNews();
                }

            }

        }

        public List<MarketNews> getMarketNewsList() {
            return marketNewsList;
        }

    }

    /**
     * Loads the articles of one feed, either alone (single mode, reports itself) or as one of
     * several feeding the shared list (aggregate mode, reports nothing).
     */
    private class RSSNewsFetcher extends AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>> {

        AllSourcesNews allSources;
        CancelTask c_task;
        Fault fault = new Fault();
        final ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList;
        final List<RSSArticle> rssNewsList;
        final AsyncCallback callback;
        MarketNewsFetcher m_fetcher = null;
        boolean isSingleTask = false;

        /**
         * Single-mode constructor; registering in taskList lets the timer cancel it.
         */
        public RSSNewsFetcher(ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                              AsyncCallback callback, List<RSSArticle> rssNewsList) {
            this.taskList = taskList;
            this.rssNewsList = rssNewsList;
            this.callback = callback;
            isSingleTask = true;
            taskList.add(this);
        }

        /**
         * Aggregate-mode constructor; the market news fetcher is kept but not read by this class.
         */
        public RSSNewsFetcher(ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                              List<RSSArticle> rssNewsList, AsyncCallback callback,
                              MarketNewsFetcher m_fetch) {
            this.taskList = taskList;
            this.rssNewsList = rssNewsList;
            this.callback = callback;
            this.m_fetcher = m_fetch;
            taskList.add(this);
        }

        /**
         * Only the first feed argument is used.
         */
        public ArrayList<RSSArticle> doInBackground(RSSFeed... feed) {
            RSSHandler handler = new RSSHandler();
            return handler.getArticles(feed[0]);
        }

        /**
         * In single mode the timer is cancelled first so it cannot also report, and a null or
         * empty result is a failure. In aggregate mode articles are appended and the task removes
         * itself, which is what lets the aggregator's wait end.
         */
        public void onPostExecute(ArrayList<RSSArticle> result) {

            if (isSingleTask) {

                if (cancelTask != null) {
                    cancelTask.cancel();
                }

                if (result != null && result.size() > 0) {
                    rssNewsList.addAll(result);
                    callback.onSuccess(rssNewsList, fault.getError());
                } else {
                    callback.onFailure(fault.getError());
                }

            } else {

                if (result != null && result.size() > 0) {
                    rssNewsList.addAll(result);
                }

                // Same lock that CancelTask holds while iterating the list, so removal cannot
                // interleave with that loop.
                synchronized (taskList) {
                    taskList.remove(this);
                }
            }
        }

        public List<RSSArticle> getRSSNewsList() {
            return rssNewsList;
        }

    }

    /**
     * Timeout handler shared by both fetch modes; its canceled flag tells the aggregator that a
     * result was already sent.
     */
    private class CancelTask extends TimerTask {
        final AsyncCallback callback;
        final MarketNewsFetcher m_fetcher;
        AllSourcesNews allSources;
        ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> fetchNewsTaskList;
        final List<RSSArticle> rssNewsList;
        Fault fault = new Fault();
        boolean isSingleTask = false;
        boolean canceled = false;

        /**
         * Single mode: any timeout is reported as a failure, since no partial data is kept.
         */
        public CancelTask(ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                          AsyncCallback callback) {

            fetchNewsTaskList = taskList;
            this.callback = callback;
            m_fetcher = null;
            rssNewsList = null;
            isSingleTask = true;

        }

        public CancelTask(ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                          AsyncCallback callback, MarketNewsFetcher m_fetch, List<RSSArticle> rssNewsList) {

            fetchNewsTaskList = taskList;
            this.callback = callback;
            this.m_fetcher = m_fetch;
            this.rssNewsList = rssNewsList;

        }

        /**
         * After cancelling running fetchers it reports failure only if market news is unfinished
         * and no articles arrived. Example: news finished with 0 articles gives success with news
         * only; news unfinished with 3 articles gives success with those 3 and a null news list.
         */
        public void run() {
            synchronized (fetchNewsTaskList) {
                for (AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>> r_task : fetchNewsTaskList) {
                    if (r_task != null && r_task.getStatus() == AsyncTask.Status.RUNNING) {
                        r_task.cancel(true);
                    }
                }
            }
            // Dropped after use; run relies on the timer calling it at most once.
            fetchNewsTaskList = null;

            if (!isSingleTask) {
                if (m_fetcher.getStatus() != UserTask.Status.FINISHED && rssNewsList.size() <= 0) {
                    callback.onFailure(fault.getError());
                } else {
                    allSources = new AllSourcesNews(m_fetcher.getMarketNewsList(), rssNewsList);
                    allSources.setIsDataPartiallLoaded(true);
                    callback.onSuccess(allSources, fault.getError());
                }
            } else {
                callback.onFailure(fault.getError());
            }
            // Set only after the callback, so the aggregator sees true only once the timer has
            // finished reporting.
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }

    /**
     * Waits for all fetchers of one fetchAllNewsArticles call and sends the combined result if the
     * timer has not already done so.
     */
    private class AggregateNewsResultThread extends Thread {

        AllSourcesNews allSources;
        final ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList;
        final List<RSSArticle> rssNewsList;
        final AsyncCallback callback;
        Fault fault = new Fault();
        MarketNewsFetcher m_fetcher;

        public AggregateNewsResultThread(ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> taskList,
                                         List<RSSArticle> rssNewsList, AsyncCallback callback,
                                         MarketNewsFetcher m_fetch) {
            this.taskList = taskList;
            this.rssNewsList = rssNewsList;
            this.callback = callback;
            this.m_fetcher = m_fetch;
        }

        /**
         * Polls every 500 ms until market news is FINISHED and taskList is empty. It leaves early
         * when cancelTask is cleared or has fired, and returns silently after 22 seconds.
         */
        public void run() {
            long s_time = System.currentTimeMillis();
            while ((m_fetcher.getStatus() != UserTask.Status.FINISHED || !taskList.isEmpty())) {
                try {
                    Thread.sleep(500);
                } catch (Exception excp) {
                    excp.printStackTrace();
                }

                if (cancelTask == null || cancelTask.isCanceled()) {
                    break;
                }

                // Give up once the timeout has passed
                if ((System.currentTimeMillis() - s_time) > CANCEL_TIMEOUT + 2000) {
                    // Returns without reporting; the 22-second limit lies past the 20-second
                    // timer.
                    return;
                }
            }

            // Check again
            if ((cancelTask != null && !cancelTask.isCanceled())) {

                // Combines market news and whatever articles the fetchers appended; no partial
                // flag is set here.
                allSources = new AllSourcesNews(m_fetcher.getMarketNewsList(), rssNewsList);

                if (cancelTask != null) {
                    // Cancelling the timer before the callback keeps it from sending a second,
                    // partial result later.
                    cancelTask.cancel();
                }

                callback.onSuccess(allSources, fault.getError());
            }
        }
    }
}
