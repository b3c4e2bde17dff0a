// Stand-in for the platform's fleet.api.FileAddress: names a file by its path.
package fleet.api

data class FileAddress(val path: String)
