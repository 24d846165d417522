/*
 * X509TrustManager that delegates every check to the platform's default trust manager, built from
 * a given key store. Failed checks are logged before being rethrown, so the handshake still fails.
 * Accepted issuers come straight from that delegate.
 */
package com.selmetor.mobilepro.core;

import com.selmetor.mobilepro.common.ETLog;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasyX509TrustManager implements X509TrustManager {
	private X509TrustManager standardTrustManager = null;
	private boolean byPassCert = false;
	
    /**
     * Takes the first manager the default-algorithm factory yields and casts it to
     * X509TrustManager. If the factory yields none, the constructor throws
     * NoSuchAlgorithmException. A null key store makes the factory use the platform's default
     * trust store.
     */
    public EasyX509TrustManager(KeyStore keystore,boolean byPassCert) throws NoSuchAlgorithmException, KeyStoreException {
         super();
         this.byPassCert = byPassCert;
         TrustManagerFactory factory = TrustManagerFactory.getInstance(
         TrustManagerFactory.getDefaultAlgorithm());
         factory.init(keystore);
         TrustManager[] trustmanagers = factory.getTrustManagers();
         if (trustmanagers.length == 0) {
             throw new NoSuchAlgorithmException("no trust manager found");
         }
         this.standardTrustManager = (X509TrustManager)trustmanagers[0];
    }
    
    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) 
                throws CertificateException {
    	try{
    		standardTrustManager.checkClientTrusted(certificates, authType);
    	}
    	catch(CertificateException ce){
    		ETLog.e("EasyX509TrustManager", " error in checkServerTrusted " + ce.toString());
    		throw ce;
    	}
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) 
                 throws CertificateException {
    	try{
	        standardTrustManager.checkServerTrusted(certificates, authType);
    	}
    	catch(CertificateException ce){
    		ETLog.e("EasyX509TrustManager", " error in checkServerTrusted " + ce.toString());
    		throw ce;
    	}
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
    	return this.standardTrustManager.getAcceptedIssuers();
    }

}
