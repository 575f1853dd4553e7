package jallatro.gelvolutionnailsspa.models;

/**
 * Online-order "checkuserifexist" reply: any JSON object; nothing in it is read.
 */
public class CheckMemberOnlineOrder {
}
