package io.realm;

import java.util.ArrayList;

/**
 * Stands in for Realm's RealmList: a plain list of model objects held by a model field.
 */
public class RealmList<E> extends ArrayList<E> {
}
