// Stand-in for the Play-services task completion listener: not the real library; called once the h_2 task is complete.
package c.c.a.b.h;

public interface OnCompleteListener<T> {
  void onComplete(h_2<T> task);
}
