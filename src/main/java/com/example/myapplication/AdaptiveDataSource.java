package com.example.myapplication;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * DataSource adaptativo que elige el factory correcto según el tipo de URL.
 */
public final class AdaptiveDataSource implements DataSource {

    public final ConditionalHttpDataSourceFactory sourceFactory;
    public HttpDataSource delegate;
    public boolean isHls;
    /** Listeners added so far; each delegate gets them all, also those added before it existed. */
    public final List<TransferListener> transferListeners = new ArrayList<>();

    public AdaptiveDataSource(ConditionalHttpDataSourceFactory factory) {
        this.sourceFactory = factory;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        transferListeners.add(listener);
        if (delegate != null) {
            delegate.addTransferListener(listener);
        }
    }

    /**
     * Chooses the delegate from the URL ending, checked without regard to case. On a redirect
     * response it reopens the URL found in the error's response message, up to 5 times, so there
     * are at most 6 opens in total.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String url = dataSpec.uri.toString();
        isHls = url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts");

        // Inicializar si es necesario (solo para HLS)
        if (isHls && !ConditionalHttpDataSourceFactory.isInitialized()) {
            // Initialisation happens lazily on the first HLS open; direct URLs never trigger it.
            ConditionalHttpDataSourceFactory.initialize();
        }

        // Crear el factory apropiado según el tipo de URL
        HttpDataSource actualDataSource;
        if (isHls) {
            // HLS
            actualDataSource = ConditionalHttpDataSourceFactory.getHlsFactory(sourceFactory).createDataSource();
        } else {
            // URLs directas
            actualDataSource = ConditionalHttpDataSourceFactory.getDirectFactory(sourceFactory).createDataSource();
        }

        delegate = actualDataSource;
        for (TransferListener listener : transferListeners) delegate.addTransferListener(listener);

        // Reintentos siguiendo la URL de redirección
        int retryCount = 0;
        int maxRetries = 5;

        while (true) {
            try {
                return delegate.open(dataSpec);
            } catch (HttpDataSource.InvalidResponseCodeException e) {
                int responseCode = e.responseCode;

                // Verificar si el código de respuesta admite redirección
                if (ConditionalHttpDataSourceFactory.isRedirectResponse(responseCode)) {
                    // After 5 followed redirects, or when no URL can be extracted, the current
                    // error is rethrown.
                    if (retryCount < maxRetries) {
                        String errorBody = e.responseMessage;
                        String redirectUrl = ConditionalHttpDataSourceFactory.extractRedirectUrl(errorBody);

                        if (redirectUrl != null) {
                            // Cerrar el datasource actual sin lanzar excepción
                            try {
                                // Close errors are swallowed so they cannot replace the redirect
                                // being followed.
                                delegate.close();
                            } catch (Exception exception) {
                                // Ignorar
                            }

                            // Every redirect target is opened with the HLS factory, whatever the
                            // first URL was, and isHls keeps the result for the first URL.
                            retryCount++;

                            // Crear un nuevo DataSpec con la URL de redirección
                            dataSpec = new DataSpec(Uri.parse(redirectUrl));

                            // Crear un nuevo DataSource para la URL de redirección
                            delegate = ConditionalHttpDataSourceFactory.getHlsFactory(sourceFactory).createDataSource();
                            for (TransferListener listener : transferListeners) delegate.addTransferListener(listener);

                            // Intentar de nuevo con la nueva URL
                            continue;
                        }
                    }
                }

                // Sin redirección posible o reintentos agotados: lanzar la excepción
                throw e;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Reading before open or after close fails fast with IllegalStateException.
        if (delegate == null) {
            throw new IllegalStateException("DataSource not open");
        }
        return delegate.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        // Null while nothing is open.
        return delegate != null ? delegate.getUri() : null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Always empty; the delegate's response headers are not passed on.
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        if (delegate != null) {
            delegate.close();
            // Cleared so that reads after close throw instead of reaching a closed delegate.
            delegate = null;
        }
    }
}
