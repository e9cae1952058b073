/*
 * Declares an empty class without any members.
 */
package app.service

class ServiceEvents
