package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponentImpl;

import org.oasisopen.sca.annotation.Reference;
import org.oasisopen.sca.annotation.Scope;

/**
 * The HelloWorld client: prints its message through the server bound to its reference.
 */
@Scope("COMPOSITE")
public class HelloWorldClientImpl
extends SCAComponentImpl
implements HelloWorldClient
{

  @Reference
  protected HelloWorldService ref;

  private String message;

  public void run()
  {
    ref.print(message);
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public HelloWorldService getRef()
  {
    return ref;
  }

}
