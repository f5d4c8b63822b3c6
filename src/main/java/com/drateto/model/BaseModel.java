/*
 * Empty base type that lets Listener.onData accept any result model.
 */
package com.drateto.model;

public class BaseModel {
}
