/*
 * Empty class with no members, registered as a Koin singleton.
 */
package app.di.module

class DataModuleStub {

}
