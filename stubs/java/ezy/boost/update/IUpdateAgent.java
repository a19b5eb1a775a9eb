// Stand-in for the update library's (ezy.boost.update) IUpdateAgent: only the type is used.
package ezy.boost.update;

public interface IUpdateAgent {
}
