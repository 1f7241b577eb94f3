package com.obrinex.creator_integrations.manager;

import com.obrinex.creator_integrations.TTCIntegration;

import java.util.ArrayList;
import java.util.List;

/**
 * Class working as POJO for containing all integrations
 * T extends TTCIntegration
 */
public class TTCIntegrationManager<T extends TTCIntegration> {
    /**
     * Keeps insertion order. Adding the same class twice stores two separate instances.
     */
    private List<T> integrations;

    public TTCIntegrationManager() {
        integrations = new ArrayList<>();
    }




    /**
     * Crea una nueva instancia de la clase solicitada
     * y la almacena
     *
     * @param c Clase a crear instancia
     */
    public void add(Class<T> c) {
        try {
            // The class needs a public no-argument constructor. Any failure, including a missing
            // constructor, an abstract class or a throwing constructor, is only printed, and
            // nothing is added.
            integrations.add(c.getConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Agrega un nueva integracion dando la Clase más el paquete
     *
     * @param className Clase a crear instancia y agregar a la lista
     */
    public void add(String className) {
        try {
            // This cast is unchecked, so the loaded class is not verified to be a T here.
            add((Class<T>) Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Devuelve la lista de integraciones
     *
     * @return Lista de integraciones
     */
    public List<T> getIntegrations() {
        // Returns the live list, so changes made by callers affect the manager.
        return integrations;
    }
}
