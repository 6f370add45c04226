/*
 * Stand-in for Firebase, which the registry does not serve: analytics collects nothing here.
 */
package com.google.firebase.ktx

object Firebase
