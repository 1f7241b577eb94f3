/*
 * Flow step with an empty constructor and a start() that does nothing.
 */
package com.obrinex.creator_integrations_superboletos.manager;

public class SelectionManager implements GenericManager
{
    public SelectionManager()
    {

    }

    @Override
    public void start()
    {

    }
}
