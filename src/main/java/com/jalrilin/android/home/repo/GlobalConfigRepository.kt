/*
 * Declares a repository class that currently has no members or behavior.
 */
package com.jalrilin.android.home.repo

class GlobalConfigRepository
{
}
