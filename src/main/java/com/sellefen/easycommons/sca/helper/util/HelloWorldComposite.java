package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;

import org.objectweb.fractal.api.Component;

/**
 * A composite that creates a server and a client inside itself and binds them.
 */
public interface HelloWorldComposite extends SCAComponent {

  Component createServer();

  Component createClient();

  Component getServer();

  Component getClient();

}
