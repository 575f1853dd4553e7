package jallatro.gelvolutionnailsspa.models;

/**
 * Online-order "createuser" reply: any JSON object; nothing in it is read.
 */
public class RegisterOnlineOrder {
}
