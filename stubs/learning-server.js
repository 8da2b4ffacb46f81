// Stand-in for the learning app's REST server, for local runs and the tests: it is not the real
// service. It starts from learning-data.json (lessons, push messages, friends, classrooms, the
// user's profile, the user and their expressions) and keeps in memory the options set (the user's
// options, answered with the user) and the tutorial's end; a lesson result is answered with stars
// and XP computed from the pages done. POST /faults {method, path, status, error} makes the next such
// request fail with that status and error, so that a client's failure path can be tried.
// Start: node learning-server.js (port LEARNING_PORT, default 3200, on 127.0.0.1).
const express = require('express');
const data = require('./learning-data.json');

const port = Number(process.env.LEARNING_PORT || 3200);
const options = {};
const faults = {};

const app = express();
app.use(express.json());

app.post('/faults', (req, res) => {
  faults[`${req.body.method} ${req.body.path}`] = req.body;
  res.json(req.body);
});

app.use((req, res, next) => {
  const fault = faults[`${req.method} ${req.path}`];
  if (!fault) return next();
  delete faults[`${req.method} ${req.path}`];
  res.status(fault.status || 500).json({ error: fault.error });
});

function found(res, item, error) {
  if (item === undefined) return res.status(404).json({ error });
  res.json(item);
}

app.get('/lessons/:id', (req, res) => {
  found(res, data.lessons.find((l) => l.id === Number(req.params.id)), 'LESSON_NOT_FOUND');
});

app.post('/lessons/:id/results', (req, res) => {
  const { pagesDone = 0, pageCount = 0 } = req.body;
  if (!pageCount) return res.status(400).json({ error: 'NO_PAGES' });
  res.json({ stars: Math.round((3 * pagesDone) / pageCount), xp: 10 * pagesDone, rivals: data.friends });
});

app.post('/tutorial/end', (req, res) => {
  data.profile.tutorialEnded = true;
  res.json(data.profile);
});

app.post('/options', (req, res) => {
  if (!req.body.name) return res.status(400).json({ error: 'NO_OPTION_NAME' });
  options[req.body.name] = String(req.body.value);
  res.json({ options });
});

app.get('/notifications/:id', (req, res) => {
  found(res, data.notifications.find((n) => n.id === Number(req.params.id)), 'NOTIFICATION_NOT_FOUND');
});

app.get('/profile', (req, res) => res.json(data.profile));

app.get('/profiles/:languageId', (req, res) => {
  res.json(Object.assign({}, data.profile, { languageId: req.params.languageId }));
});

app.get('/user', (req, res) => res.json(Object.assign({}, data.user, { options })));

app.get('/expressions', (req, res) => {
  const page = Number(req.query.page || 0);
  const size = Number(req.query.size || 15);
  res.json(data.expressions.slice(page * size, (page + 1) * size));
});

app.get('/classrooms/:code/assignments/open', (req, res) => {
  res.json(data.classrooms[req.params.code] || []);
});

app.listen(port, '127.0.0.1', () => console.log(`learning stand-in on ${port}`));
