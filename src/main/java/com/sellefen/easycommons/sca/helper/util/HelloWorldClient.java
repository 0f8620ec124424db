/*
 * Client business interface; because it extends SCAComponent, it becomes the component's service
 * type.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;

public interface HelloWorldClient
extends SCAComponent
{

  void run();

  void setMessage(String message);

  HelloWorldService getRef();

}
