package com.example.myapplication;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * DataSource adaptativo que elige el factory correcto según el tipo de URL.
 */
public final class AdaptiveDataSource implements Q1.m_2 {

    public final ConditionalHttpDataSourceFactory sourceFactory;
    public Q1.z_2 delegate;
    public boolean isHls;

    public AdaptiveDataSource(ConditionalHttpDataSourceFactory factory) {
        this.sourceFactory = factory;
    }

    @Override
    public void h(Q1.Z_2 listener) {
        if (delegate != null) {
            delegate.h(listener);
        }
    }

    /**
     * Chooses the delegate from the URL ending, checked without regard to case. On a redirect
     * response it reopens the URL found in the error body, up to 5 times, so there are at most 6
     * opens in total.
     */
    @Override
    public long z(Q1.q_2 dataSpec) throws Q1.E_2 {
        String url = dataSpec.a.toString();
        isHls = url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts");

        // Inicializar si es necesario (solo para HLS)
        if (isHls && !ConditionalHttpDataSourceFactory.isInitialized()) {
            // Initialisation happens lazily on the first HLS open; direct URLs never trigger it.
            ConditionalHttpDataSourceFactory.initialize();
        }

        // Crear el factory apropiado según el tipo de URL
        Q1.z_2 actualDataSource;
        if (isHls) {
            // HLS
            actualDataSource = ConditionalHttpDataSourceFactory.getHlsFactory(sourceFactory).createDataSource();
        } else {
            // URLs directas
            actualDataSource = ConditionalHttpDataSourceFactory.getDirectFactory(sourceFactory).createDataSource();
        }

        delegate = actualDataSource;

        // Reintentos siguiendo la URL de redirección
        int retryCount = 0;
        int maxRetries = 5;

        while (true) {
            try {
                return delegate.z(dataSpec);
            } catch (Q1.G_2 e) {
                int responseCode = e.m;

                // Verificar si el código de respuesta admite redirección
                if (ConditionalHttpDataSourceFactory.isRedirectResponse(responseCode)) {
                    // After 5 followed redirects, or when no URL can be extracted, the current
                    // error is rethrown.
                    if (retryCount < maxRetries) {
                        String errorBody = e.n;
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
                            dataSpec = new Q1.q_2(Uri.parse(redirectUrl));

                            // Crear un nuevo DataSource para la URL de redirección
                            delegate = ConditionalHttpDataSourceFactory.getHlsFactory(sourceFactory).createDataSource();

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
    public int D(byte[] buffer, int offset, int readLength) throws Q1.E_2 {
        // Reading before z or after close fails fast with IllegalStateException.
        if (delegate == null) {
            throw new IllegalStateException("DataSource not open");
        }
        return delegate.D(buffer, offset, readLength);
    }

    @Override
    public Uri t() {
        // Null while nothing is open.
        return delegate != null ? delegate.t() : null;
    }

    @Override
    public Map k() {
        // Always empty; the delegate's response headers are not passed on.
        return Collections.emptyMap();
    }

    @Override
    public void close() throws Q1.E_2 {
        if (delegate != null) {
            delegate.close();
            // Cleared so that reads after close throw instead of reaching a closed delegate.
            delegate = null;
        }
    }
}
