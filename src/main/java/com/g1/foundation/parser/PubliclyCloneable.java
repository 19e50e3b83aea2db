package com.g1.foundation.parser;

/** 
 * <p>I am a local interface for objects that can be cloned through a public
 * {@link #publicClone} method returning an {@link java.lang.Object}.</p>
 *
 * @see java.lang.Cloneable
 */

public interface PubliclyCloneable {
 /**
  * Object.clone is protected, so this gives parser code a public cloning call.
  */
 public Object publicClone();
}
