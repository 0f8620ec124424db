package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponentImpl;

import org.oasisopen.sca.annotation.Scope;

/**
 * The HelloWorld server: prints the text it is given.
 */
@Scope("COMPOSITE")
public class HelloWorldServiceImpl extends SCAComponentImpl implements HelloWorldService
{
 public boolean print( String text )
 {
  System.out.println( text );
  return( true );
 }
}
