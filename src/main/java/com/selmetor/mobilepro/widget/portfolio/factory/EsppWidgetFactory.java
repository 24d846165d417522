/*
 * Turns one ESPP bucket object into a populated widget View by checking its runtime type and
 * handing it to the renderer built for that type. getEsppWidget is the only public entry; each
 * private construct method creates its renderer on first use, keeps it in a static field, and
 * reuses it for every later call of that type. The renderer receives the caller's convertView and
 * the screen orientation unchanged, and its result is returned as-is. Any object that is not one
 * of the five bucket types, including null, ends in an UnSupportedEsppBucketTypeException.
 */
package com.selmetor.mobilepro.widget.portfolio.factory;

import android.view.View;

import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.exception.UnSupportedEsppBucketTypeException;
import com.selmetor.mobilepro.widget.portfolio.espp.EsppSharesEsppWidgetRenderer;
import com.selmetor.mobilepro.widget.portfolio.espp.EsppWidgetRenderer;
import com.selmetor.mobilepro.widget.portfolio.espp.ExercisedSharesEsppWidgetRenderer;
import com.selmetor.mobilepro.widget.portfolio.espp.RestrictedStockEsppWidgetRenderer;
import com.selmetor.mobilepro.widget.portfolio.espp.SarsEsppWidgetRenderer;
import com.selmetor.mobilepro.widget.portfolio.espp.StockOptionEsppWidgetRenderer;
import com.taldemex.portfolio.EsppShares;
import com.taldemex.portfolio.ExercisedShares;
import com.taldemex.portfolio.RestrictedStocks;
import com.taldemex.portfolio.Sars;
import com.taldemex.portfolio.StockOptions;

/**
 * Class to dispatch processing of the ESPP Portfolio Widget to its appropriate class
 *
 */
public class EsppWidgetFactory {

    /**
     * Calls the appropriate class.
     *
     * @param convertView the view object to be viewed.
     * @param pData the ESPP bucket data extracted from the service's response.
     * @return the view object that was populated by the class.
     */
    public static View getEsppWidget(View convertView, Object pData, Constants.ScreenOrientation pScreenOrientation) throws UnSupportedEsppBucketTypeException{
        View espp_widget;
        // The first instanceof test that matches picks the renderer. A null pData fails every test
        // and, like any other type, falls through to the exception with code 100.
        if(pData instanceof StockOptions ) {
            espp_widget = constructStockOptionsEsppWidget(convertView, (StockOptions)pData, pScreenOrientation);
        }
        else if(pData instanceof RestrictedStocks ) {
            espp_widget = constructRestrictedStockEsppWidget(convertView, (RestrictedStocks)pData, pScreenOrientation);
        }
        else if(pData instanceof Sars ) {
            espp_widget = constructStockAppreciationRightsEsppWidget(convertView, (Sars)pData, pScreenOrientation);
        }
        else if(pData instanceof EsppShares ) {
            espp_widget = constructEsppSharesWidget(convertView, (EsppShares)pData, pScreenOrientation);
        }
        else if(pData instanceof ExercisedShares ) {
            espp_widget = constructExercisedSharesEsppWidget(convertView, (ExercisedShares)pData, pScreenOrientation);
        }
        else {
            // Throw exception as this cannot be a valid ESPP Bucket Type.
            throw new UnSupportedEsppBucketTypeException(100, "UnSupported ESPP Bucket Type", new Exception());
        }
        // Every branch that reaches here has assigned espp_widget, because the final else throws
        // instead.
        return espp_widget;
    }

    /**
     * Holds the stock option renderer once it has been created. It is static, so a single instance
     * serves all callers for the life of the class.
     */
    private static EsppWidgetRenderer<StockOptions> stockWidgetRenderer;

    private static View constructStockOptionsEsppWidget(View convertView, final StockOptions pData, Constants.ScreenOrientation pScreenOrientation) {
        // The renderer is created lazily on the first stock option bucket and reused after that.
        if(stockWidgetRenderer == null) {
            stockWidgetRenderer = new StockOptionEsppWidgetRenderer();
        }
        return stockWidgetRenderer.getView(convertView, pData, pScreenOrientation);
    }

    /**
     * Static cache for the restricted stock renderer, filled on first use by the method below.
     */
    private static EsppWidgetRenderer<RestrictedStocks> restrictedStocksWidgetRenderer;

    private static View constructRestrictedStockEsppWidget(View convertView, final RestrictedStocks pData, Constants.ScreenOrientation pScreenOrientation) {
        if(restrictedStocksWidgetRenderer == null) {
            restrictedStocksWidgetRenderer = new RestrictedStockEsppWidgetRenderer();
        }
        return restrictedStocksWidgetRenderer.getView(convertView, pData, pScreenOrientation);
    }

    /**
     * Static cache for the Sars renderer, created the first time a Sars bucket arrives.
     */
    private static EsppWidgetRenderer<Sars> sarsWidgetRenderer;

    private static View constructStockAppreciationRightsEsppWidget(View convertView, final Sars pData, Constants.ScreenOrientation pScreenOrientation) {
        if(sarsWidgetRenderer == null) {
            sarsWidgetRenderer = new SarsEsppWidgetRenderer();
        }
        return sarsWidgetRenderer.getView(convertView, pData, pScreenOrientation);
    }

    /**
     * Static cache for the EsppShares renderer, created on first use.
     */
    private static EsppWidgetRenderer<EsppShares> esppSharesWidgetRenderer;

    private static View constructEsppSharesWidget(View convertView, final EsppShares pData, Constants.ScreenOrientation pScreenOrientation) {
        if(esppSharesWidgetRenderer == null) {
            esppSharesWidgetRenderer = new EsppSharesEsppWidgetRenderer();
        }
        return esppSharesWidgetRenderer.getView(convertView, pData, pScreenOrientation);
    }

    /**
     * Static cache for the ExercisedShares renderer, created on first use.
     */
    private static EsppWidgetRenderer<ExercisedShares> exercisedSharesWidgetRenderer;

    private static View constructExercisedSharesEsppWidget(View convertView, final ExercisedShares pData, Constants.ScreenOrientation pScreenOrientation) {
        if(exercisedSharesWidgetRenderer == null) {
            exercisedSharesWidgetRenderer = new ExercisedSharesEsppWidgetRenderer();
        }
        // Returns the renderer's View directly, so the caller gets whatever that renderer built or
        // reused.
        return exercisedSharesWidgetRenderer.getView(convertView, pData, pScreenOrientation);
    }

}
